package com.telrelio.core.construct.mvp

/**
 * The roles of the MVP screens: a view shows results, a presenter loads them and is destroyed
 * with its page, a model fetches data.
 */
interface BaseMvpContract {

    interface IMvpView

    interface IMvpPresenter {
        /**
         * The page is gone: drop the view and stop pending work.
         */
        fun onDestroy()
    }

    interface IMvpModel
}

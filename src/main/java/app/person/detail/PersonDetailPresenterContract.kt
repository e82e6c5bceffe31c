package app.person.detail

import com.telrelio.core.construct.mvp.BaseMvpContract

/**
 * Presenter contract for loading person detail data.
 */
interface PersonDetailPresenterContract: BaseMvpContract.IMvpPresenter {

    fun loadData(refresh: Boolean, loadMore: Boolean)

}

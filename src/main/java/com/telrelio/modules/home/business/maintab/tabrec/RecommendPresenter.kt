package com.telrelio.modules.home.business.maintab.tabrec

import com.telrelio.core.construct.mvp.BaseMvpContract

/**
 * A view is attached with attachView; loadFeed loads the recommend feed and loadWelfareCard the
 * new-user welfare card.
 */
interface RecommendPresenter : BaseMvpContract.IMvpPresenter {
    fun attachView(view: RecommendView)

    fun loadFeed()

    fun loadWelfareCard()
}

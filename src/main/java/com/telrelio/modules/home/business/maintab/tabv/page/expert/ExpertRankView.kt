/*
 * Main-thread callbacks from ExpertRankPresenter: a refresh delivers the header and the first
 * page, and a load-more delivers only the next page.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.expert

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.home.business.maintab.tabv.page.expert.model.VExpertLinearFilterResponse

interface ExpertRankView : BaseMvpContract.IMvpView {

    fun onDataLoaded(
        response: VExpertLinearFilterResponse?,
        result: List<Any>
    )

    fun onLoadMore(result: List<Any>)
}

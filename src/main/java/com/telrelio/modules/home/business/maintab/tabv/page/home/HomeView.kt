/*
 * Callbacks HomePresenter uses to deliver results: showHomeData replaces the page on type 1 and 2
 * loads, with null sections where a source was skipped or failed, and showLoadMore reports a
 * further page.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.home

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.businesscommon.ads.CommonAdsResp
import com.telrelio.modules.discovery.business.model.DiscoveryProfessorWallModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeFilterResponse
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeHotMatchModel

interface HomeView : BaseMvpContract.IMvpView {

    // 首页列表数据
    fun showHomeData(
        commonAdsList: List<CommonAdsResp>?,
        hotMatchList: List<VHomeHotMatchModel>?,
        professorList: List<DiscoveryProfessorWallModel>?,
        filter: VHomeFilterResponse?,
        homeList: List<Any>,
        headerAd: CommonAdsResp?,
    )

    /**
     * On failure data is empty; on success it holds the converted rows, which may also be empty.
     */
    fun showLoadMore(isSuccess: Boolean, data: List<Any>)
}

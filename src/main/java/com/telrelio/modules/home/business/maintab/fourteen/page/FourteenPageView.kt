/*
 * The view side of the fourteen page's MVP contract: the presenter pushes in award data (base
 * model, prize list, issue list) and ad data with its ribbon URLs.
 */
package com.telrelio.modules.home.business.maintab.fourteen.page

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.businesscommon.ads.CommonAdsResp
import com.telrelio.modules.home.business.maintab.fourteen.model.FourteenBaseModel
import com.telrelio.modules.home.business.maintab.fourteen.model.FourteenIssueInfo
import com.telrelio.modules.home.business.maintab.fourteen.model.FourteenPrizeModel

interface FourteenPageView : BaseMvpContract.IMvpView {
    /**
     * Every argument is nullable, so an implementation must handle any of them missing.
     */
    fun showAwardInfo(
        fourteenBaseModel: FourteenBaseModel?,
        fourteenPrizeModelList: List<FourteenPrizeModel>?,
        fourteenIssueInfoList: List<FourteenIssueInfo>?
    )

    fun showAds(resp: CommonAdsResp?, ribbonUrls: List<String>?)
}

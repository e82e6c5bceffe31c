package com.telrelio.modules.match.business.maintab

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.businesscommon.ads.CommonAdsResp

interface HotMatchListView : BaseMvpContract.IMvpView {
    /**
     * position is the row index the list scrolls to once this page is shown.
     */
    fun onFirstPageLoaded(
        isSuccess: Boolean,
        adResp: CommonAdsResp?,
        position: Int,
        list: List<Any?>?
    )

    /**
     * isSuccess false means the page counter is rolled back. A null list is treated as nothing
     * new.
     */
    fun onTopDataLoaded(isSuccess: Boolean, list: List<Any?>?)

    fun onBottomDataLoaded(isSuccess: Boolean, list: List<Any?>?)

    fun onScrollToPosition(position: Int)
}

package com.telrelio.modules.home.business.circle.pages

import com.telrelio.core.construct.mvp.BaseMvpContract

/**
 * 球圈详情tab列表的View：第一页用showData，后续页用appendData
 */
internal interface BallDetailTabView : BaseMvpContract.IMvpView {
    fun showData(data: List<Any>?)

    fun appendData(data: List<Any>?)

    fun setLoading(loading: Boolean)

    fun finishRefresh(success: Boolean, hasMore: Boolean)
}

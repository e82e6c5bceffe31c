package com.telrelio.modules.home.business.circle.pages

import com.telrelio.core.construct.mvp.BaseMvpContract

/**
 * 球圈详情tab列表的presenter：loadData(true)重新加载第一页，loadData(false)加载下一页
 */
internal interface IBallDetailTabPresenter : BaseMvpContract.IMvpPresenter {
    fun bindView(view: BallDetailTabView)

    fun loadData(refresh: Boolean)
}

package com.telrelio.modules.home.business.circle

import com.telrelio.core.construct.mvp.BaseMvpContract

/**
 * 球圈详情presenter接口
 */
interface CirclePresenter : BaseMvpContract.IMvpPresenter {

    /**
     * 绑定view
     */
    fun attachView(homeFragment: CircleView)

    /**
     * 刷新数据
     */
    fun refreshData()
}

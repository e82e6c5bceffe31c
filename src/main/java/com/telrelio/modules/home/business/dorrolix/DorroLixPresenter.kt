package com.telrelio.modules.home.business.dorrolix

import com.telrelio.core.construct.mvp.BaseMvpContract

/**
 * 球圈详情presenter接口
 */
interface DorroLixPresenter : BaseMvpContract.IMvpPresenter {

    /**
     * 绑定view
     */
    fun attachView(homeFragment: DorroLixView)

    /**
     * 刷新数据
     */
    fun refreshData()
}

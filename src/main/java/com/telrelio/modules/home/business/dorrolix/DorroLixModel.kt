package com.telrelio.modules.home.business.dorrolix

import app.callback.HttpCallback
import dorrolix.DorroLixHeaderRequest
import com.telrelio.core.construct.mvp.BaseMvpContract

/**
 * 球圈顶部模型
 */
interface DorroLixModel : BaseMvpContract.IMvpModel {

    /**
     * 请求数据头部
     */
    fun requestData(request: DorroLixHeaderRequest, callback: HttpCallback<out Any>)

    fun onDestroy()
}

/*
 * Model contract for the circle header. CirclePresenterImpl sends requests through requestData and
 * calls onDestroy when it is destroyed.
 */
package com.telrelio.modules.home.business.circle

import app.callback.HttpCallback
import circle.CircleHeaderRequest
import com.telrelio.core.construct.mvp.BaseMvpContract

/**
 * 球圈顶部模型
 */
interface CircleModel : BaseMvpContract.IMvpModel {

    /**
     * 请求数据头部
     */
    fun requestData(request: CircleHeaderRequest, callback: HttpCallback<out Any>)

    fun onDestroy()
}

/*
 * Reports the outcome of a logout request to the calling page as JSON and shows a toast. A failure
 * returns {"code":1,"msg":""}; success returns {"code":0,"msg":""} and only then logs the user out
 * locally.
 */
package com.telrelio.modules.businessbase.webkit.h5contract

import jsbridge.JsCallback
import app.callback.HttpCallback
import com.google.gson.JsonObject
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.network.response.BusinessRequestException

/**
 * 登出的Callback
 */
class LogoutCallback(private val jsCallback: JsCallback) : HttpCallback<Any>() {
    override fun onError(e: Exception?, requestExceptionEntity: BusinessRequestException?) {
        ArenaToast.toast("退出请求错误")
        val jsonCallback = JsonObject().also {
            it.addProperty("code", 1)
            it.addProperty("msg", "")
        }
        jsCallback.onCallback(jsonCallback.toString())
    }

    override fun onSuccess(response: Any?) {
        ArenaToast.toast("退出登录")
        val jsonCallback = JsonObject().also {
            it.addProperty("code", 0)
            it.addProperty("msg", "")
        }
        // The page is answered before the local logout runs; on error, no local logout happens.
        jsCallback.onCallback(jsonCallback.toString())
        UserLoginManager.getInstance().logout()
    }

}

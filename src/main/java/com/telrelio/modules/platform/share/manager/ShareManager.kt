/*
 * Process-wide singleton that turns one pending ShareCallback into a follow-up request. Callers
 * store a callback with setCallback() and later call handleShareResult(), which consumes it and,
 * by type, sends ShareArticleRequest or, for a logged-in user, SfcShareCallbackRequest followed by
 * a LiveEventBus post.
 */
package com.telrelio.modules.platform.share.manager

import app.callback.HttpCallback
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.modules.home.business.maintab.fourteen.model.FourteenShareCallbackModel
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.network.response.BusinessRequestException
import network.RequestManager
import app.api.SfcShareCallbackRequest
import app.share.ShareArticleRequest

class ShareManager {

    private var callback: ShareCallback? = null

    private fun requestShareInfo() {
        RequestManager.getInstance().send(ShareArticleRequest(),
            object : HttpCallback<Any?>() {
                override fun onError(e: Exception?, requestException: BusinessRequestException?) {
                }

                override fun onSuccess(data: Any?) {
                }
            })
    }

    private fun notifyShareSuccess() {
        RequestManager.getInstance()
            .send(SfcShareCallbackRequest(), object : HttpCallback<FourteenShareCallbackModel?>() {
                override fun onError(e: Exception?, requestException: BusinessRequestException?) {
                }

                override fun onFinish2() {
                    super.onFinish2()
                    // Listeners on this key get the Int 1 from onFinish2; onSuccess and onError do
                    // nothing here.
                    LiveEventBus.get("sfc14_share_success_key", Int::class.java).post(1)
                }

                override fun onSuccess(data: FourteenShareCallbackModel?) {
                }
            })
    }

    fun setCallback(callback: ShareCallback?) {
        this.callback = callback
    }

    fun handleShareResult() {
        // Read and cleared before branching, so a second call without a new setCallback() does
        // nothing.
        val c = callback
        callback = null
        val type = c?.type
        // Type 1 sends ShareArticleRequest; type 4 notifies only when logged in; any other type,
        // or no callback, just clears.
        if (type != null && type == ShareCallback.TYPE_WECHAT) {
            requestShareInfo()
        } else if (type != null && type == ShareCallback.TYPE_REPORT) {
            if (UserLoginManager.getInstance().isLoggedIn) {
                notifyShareSuccess()
            }
        }
    }

    companion object {
        fun getInstance(): ShareManager {
            return instance.value
        }

        fun getLazyInstance(): ShareManager = getInstance()

        /**
         * SYNCHRONIZED lazy creates one ShareManager even under concurrent first calls;
         * getLazyInstance() returns that same object.
         */
        private val instance = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ShareManager()
        }
    }
}

/*
 * Activity that receives WeChat SDK callbacks, can start a WeChat login, and turns each result
 * into app events before it finishes. onCreate creates the API, passes the launching intent to
 * handleIntent and, when the "wx_login" extra is true, sends an auth request. onNewIntent passes
 * later intents to the same API. onResp routes results by type: pay results post "0" or "1" to
 * "app_wx_pay_result", auth results post a WxAuthResult to "wechat_auth_result", and successful
 * shares show a toast and notify ShareManager. A message opened from WeChat starts MainTabActivity
 * with its ext info.
 */
package com.telrelio.shemen.wxhelper

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.component.intentparam.BindIntentParam
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.modules.main.business.maintab.MainTabActivity
import com.telrelio.modules.platform.share.manager.ShareManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import app.wechat.WeChatManager

/**
 * 微信专用回调Activity
 *
 */
open class WXEntryBaseActivity : Activity(), IWXAPIEventHandler {

    /**
     * This is assigned in onCreate, and onNewIntent assumes it is non-null.
     */
    private var wxApi: IWXAPI? = null

    @BindIntentParam(key = "wx_login")
    private var loginRequested: Boolean = false

    private fun handleAuthResp(resp: SendAuth.Resp) {
        val authCode = resp.code
        // A null or empty code gives WxAuthResult(false), whose code stays null.
        val result = if (!TextUtils.isEmpty(authCode)) {
            WxAuthResult(true, authCode!!)
        } else {
            WxAuthResult(false)
        }
        LiveEventBus.get<Any>("wechat_auth_result").post(result)
    }

    private fun handleShareResp(resp: BaseResp?) {
        val errCode = resp?.errCode
        // Only ERR_OK has an effect; a null response or any other code does nothing.
        if (errCode != null && errCode == BaseResp.ErrCode.ERR_OK) {
            ArenaToast.toast("分享成功")
            ShareManager.getLazyInstance().handleShareResult()
        }
    }

    private fun handlePayResp(resp: BaseResp?) {
        // Success posts "0" and ERR_COMM posts "1". Any other code, such as ERR_USER_CANCEL, posts
        // nothing, so listeners get no event.
        when (resp?.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                LiveEventBus.get<Any>("app_wx_pay_result").post("0")
            }
            BaseResp.ErrCode.ERR_COMM -> {
                LiveEventBus.get<Any>("app_wx_pay_result").post("1")
            }
            else -> {
                // 忽略其他错误码
            }
        }
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        // The value is read straight from the extra, defaulting to false when the extra or the
        // intent is absent.
        loginRequested = intent?.getBooleanExtra("wx_login", false) ?: false

        val wxApi = WeChatManager.createApi(this)
        this.wxApi = wxApi
        // finish() only schedules closing, so the steps below still run; their ?. calls skip them
        // when the API is null.
        if (wxApi == null || !wxApi.isWXAppInstalled) {
            ArenaToast.toast("请先安装微信")
            finish()
        }

        try {
            // Exceptions from handleIntent are ignored, so the login request below is still
            // attempted.
            wxApi?.handleIntent(getIntent(), this)
        } catch (e: Exception) {

        }

        if (loginRequested) {
            val request = SendAuth.Req()
            request.scope = "snsapi_userinfo"
            request.state = "test_login"
            wxApi?.sendReq(request)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        wxApi!!.handleIntent(intent, this)
    }

    /**
     * 微信发送请求到第三方应用时，会回调到该方法
     */
    override fun onReq(baseReq: BaseReq) {
        //从微信消息跳转回来
        if (baseReq.type == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && baseReq is ShowMessageFromWX.Req) {
            // When messageExt is null, the extra is stored as null.
            val wxMsg = baseReq.message
            val extMsg = wxMsg?.messageExt

            val intent = Intent(this@WXEntryBaseActivity, MainTabActivity::class.java)
            intent.putExtra("extMsg", extMsg)
            startActivity(intent)
            finish()
        }
    }

    /**
     * 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
     */
    override fun onResp(resp: BaseResp?) {
        when (resp?.type) {
            ConstantsAPI.COMMAND_PAY_BY_WX -> {
                handlePayResp(resp)
            }
            ConstantsAPI.COMMAND_SENDAUTH -> {
                if (resp is SendAuth.Resp) {
                    handleAuthResp(resp)
                }
            }
            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                handleShareResp(resp)
            }
        }
        // The activity finishes after every response, whether or not its type was handled,
        // including a null response.
        finish()
    }


}

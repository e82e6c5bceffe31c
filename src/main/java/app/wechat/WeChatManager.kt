package app.wechat

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.shemen.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat entry points: the API object for the app id, WeChat login and customer service, and the
 * values a WeChat payment in progress is tagged with.
 */
object WeChatManager {

    // The WeChat app id is not in the sources.
    private const val APP_ID = "YOUR_WECHAT_APP_ID"

    /** Some callers reach the manager as WeChatManager.instance. */
    val instance: WeChatManager
        get() = this

    /** The article whose payment is in progress, so its page refreshes when the payment ends. */
    private var pendingOpenId: String? = null

    /** The recharge amount chosen for the WeChat payment in progress. */
    private var supportApiLevel: Int? = null

    fun getAppId(): String = APP_ID

    fun createApi(context: Context?): IWXAPI? {
        context ?: return null
        return WXAPIFactory.createWXAPI(context, APP_ID, true)
    }

    /**
     * Opens WXEntryActivity with wx_login, which sends the WeChat authorisation request; the result
     * comes back on "wechat_auth_result".
     */
    fun launchLogin(context: Context) {
        val intent = Intent(context, WXEntryActivity::class.java)
        intent.putExtra("wx_login", true)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    fun openCustomerService(context: Context, corpId: String, url: String) {
        val api = createApi(context)
        if (api == null || !api.isWXAppInstalled) {
            ArenaToast.toast("请先安装微信客户端")
            return
        }
        val request = WXOpenCustomerServiceChat.Req()
        request.corpId = corpId
        request.url = url
        api.sendReq(request)
    }

    fun getPendingOpenId(): String? = pendingOpenId

    fun setPendingOpenId(id: String?) {
        pendingOpenId = id
    }

    fun setSupportApiLevel(level: Int?) {
        supportApiLevel = level
    }
}

/*
 * Builds a POST request that turns the notification switch for one push type on or off.
 */
package push.request

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

/**
 * 修改某类推送的开关
 */
class PushConfigRequest(private val mPushType: String?, private val openPush: Boolean) :
    ApiRequest() {
    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["push_type"] = mPushType ?: ""
        // The switch is sent as the string "1" or "0", not as a boolean.
        params["is_open"] = if (this.openPush) "1" else "0"
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/user/push/config"
    }

    /**
     * Overrides the base request method so the change is sent as POST.
     */
    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}

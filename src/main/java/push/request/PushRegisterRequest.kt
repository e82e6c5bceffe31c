/*
 * Builds a POST request that uploads a push ID to the server. It also reports whether push
 * notifications are currently enabled on the device.
 */
package push.request

import android.content.Context
import app.net.ApiRequest
import com.telrelio.core.component.application.ApplicationUtil
import com.telrelio.core.global.DomainState
import com.telrelio.modules.main.service.manager.PopupDisplayManager
import com.yanzhenjie.nohttp.RequestMethod

/**
 * 上传推送ID到服务器
 */
class PushRegisterRequest(private val open: Boolean, private val pushId: String) : ApiRequest() {
    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["reg_id"] = this.pushId
        // open maps to the number 1, otherwise 2. These are sent as integers, while is_push is
        // sent as a string.
        params["type"] = if (this.open) 1 else 2
        params["platform"] = 1
        params["is_push"] = getPushStatus()
    }

    private fun getPushStatus(): String {
        // Without a global context the status cannot be checked, so "0" is reported. Otherwise
        // PopupDisplayManager decides between "1" and "0".
        val context: Context = ApplicationUtil.getGlobalContext() ?: return "0"
        return if (PopupDisplayManager.isPushEnabled(context)) "1" else "0"
    }


    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/common/push/rel"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}

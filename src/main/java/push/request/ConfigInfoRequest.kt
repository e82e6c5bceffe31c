/*
 * Builds the API request that asks for the current on/off state of one push type, named by the
 * type parameter.
 */
package push.request

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/*** 获取各种push* 当前的开关情况  */
class ConfigInfoRequest(private val mPushType: String?) : ApiRequest() {
    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        // A null push type is sent as an empty string rather than being left out.
        params["type"] = mPushType ?: ""
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/user/push/config-info"
    }
}

/*
 * Requests the basketball match list from QAPI_DOMAIN using GET rather than the base class's
 * default method. It carries only type, which is empty when null.
 */
package basketball

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class BasketListRequest(private var type: String?) : ApiRequest() {
    override fun addParams(params: HashMap<String, Any?>) {
        params["type"] = type ?: ""
    }

    override fun getUrl(): String {
        return url
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.GET
    }

    private val url = DomainState.QAPI_DOMAIN + "/new-match/basketball/list"
}

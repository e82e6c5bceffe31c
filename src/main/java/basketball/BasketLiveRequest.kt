/*
 * Requests live basketball scores from QAPI_DOMAIN over GET, sending type and a ct timestamp.
 */
package basketball

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod
import java.util.Calendar

class BasketLiveRequest(private var type: String?) : ApiRequest() {
    override fun addParams(params: HashMap<String, Any?>) {
        params["type"] = type ?: ""
        // Current time in whole seconds, truncated from milliseconds; for example, 12345678 ms
        // gives 12345. It is read again each time the parameters are built.
        params["ct"] = Calendar.getInstance().timeInMillis / 1000
    }

    override fun getUrl(): String {
        return DomainState.QAPI_DOMAIN + "/new-match/basketball/live"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.GET
    }
}

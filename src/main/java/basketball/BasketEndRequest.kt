/*
 * Builds the basketball end-list request on QAPI_DOMAIN. A null type is sent as an empty string.
 */
package basketball

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class BasketEndRequest(private val date: String?, private var type: String?) : ApiRequest() {
    override fun addParams(params: HashMap<String, Any?>) {
        // When no date is given, the key is left out rather than sent with an empty value.
        if (date != null) {
            params["date"] = getDate()
        }
        params["type"] = type ?: ""
    }

    fun getDate(): String? {
        return date
    }

    override fun getUrl(): String {
        return url
    }

    private val url = DomainState.QAPI_DOMAIN + "/new-match/basketball/end"
}

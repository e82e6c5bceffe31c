/*
 * Requests ended matches from the QAPI domain by date and type, with the URL fixed once when the
 * request is built.
 */
package footballmatch

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 已结束
 */
class FootballEndRequest(val date: String?, private var type: String?) : ApiRequest() {

    // Resolved once when the request is created
    private val requestUrl: String = DomainState.QAPI_DOMAIN + "/new-match/football/end"

    override fun putParams(params: HashMap<String, Any>) {
        // A null date leaves the key out entirely, while a null type is still sent as an empty
        // string.
        date?.let {
            params["date"] = it
        }
        params["type"] = type?:""
    }

    override fun getUrl(): String {
        return requestUrl
    }
}

/*
 * Requests the match schedule by date and type from the QAPI domain, with the URL fixed once when
 * the request is built.
 */
package footballmatch

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 赛程
 */
class FootballScheduleRequest(val date: String?, private var type: String?) : ApiRequest() {

    // Resolved once when the request is created
    private val requestUrl: String = DomainState.QAPI_DOMAIN + "/new-match/football/schedule"

    override fun getUrl(): String {
        return requestUrl
    }

    override fun putParams(params: HashMap<String, Any>) {
        // A null date leaves the key out, while a null type is still sent as an empty string.
        date?.let {
            params["date"] = it
        }
        params["type"] = type?:""

    }
}

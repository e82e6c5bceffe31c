/*
 * Requests live matches by type from the QAPI domain, with the URL fixed once when the request is
 * built.
 */
package footballmatch

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import java.util.Calendar

class FootballLiveRequest(private var type: String?) : ApiRequest() {

    // Resolved once when the request is created
    private val requestUrl: String = DomainState.QAPI_DOMAIN + "/new-match/football/live"

    override fun putParams(params: HashMap<String, Any>) {
        params["type"] = type?:""
        // current time in seconds
        val currentTimeMillis = Calendar.getInstance().timeInMillis / 1000
        params["ct"] = currentTimeMillis
    }

    override fun getUrl(): String {
        return requestUrl
    }

}

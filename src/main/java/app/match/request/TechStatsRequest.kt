/*
 * Requests tech stats from the API domain's football detail path; sport_id is still supplied by
 * the caller, and both ids fall back to an empty string when null.
 */
package app.match.request

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class TechStatsRequest(private val sportId: String?, private val matchId: String?) : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = sportId ?: ""
        params["match_id"] = matchId ?: ""
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/football/detail/tech"
    }
}

/*
 * Requests football match detail from the QAPI domain, with the URL fixed once per instance;
 * match_id is always present, empty when null.
 */
package app.match.request

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class FootballMatchDetailRequest(private val matchId: String?, private val eventId: String? = null) : ApiRequest() {

    private val url = DomainState.QAPI_DOMAIN + "/match/football/detail"

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)

        params["match_id"] = matchId ?: ""
        // Unlike match_id, a null event_id (the default) leaves the key out of the map entirely.
        if (eventId != null) {
            params["event_id"] = eventId
        }
    }

    override fun getUrl(): String {
        return url;
    }
}

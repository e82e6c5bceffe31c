/*
 * Requests football match data from the API domain; the URL is fixed when the instance is created,
 * and a null match id is sent as empty.
 */
package app.match.request

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class FootballDataRequest(private val matchId: String?) : ApiRequest() {

    private val url = DomainState.API_DOMAIN + "/match/football/data"

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["match_id"] = matchId ?: ""
    }

    override fun getUrl(): String {
        return url;
    }
}

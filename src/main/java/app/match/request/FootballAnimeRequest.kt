/*
 * Football anime request on the QAPI domain; its URL is built once when the instance is created,
 * and match_id falls back to an empty string.
 */
package app.match.request

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class FootballAnimeRequest(private val matchId: String?) : ApiRequest() {

    private val url = DomainState.QAPI_DOMAIN + "/match/football/anime"

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["match_id"] = matchId ?: ""
    }

    override fun getUrl(): String {
        return url;
    }
}

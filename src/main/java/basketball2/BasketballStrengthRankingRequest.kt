/*
 * Requests the strength ranking for a match from API_DOMAIN, building the URL on each call; only
 * match_id is added to the base parameters.
 */
package basketball2

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class BasketballStrengthRankingRequest(private val matchId: String?) : ApiRequest() {

    override fun putParams(params: HashMap<String, Any?>) {
        super.putParams(params)
        params["match_id"] = matchId ?: ""
    }

    override fun getUrl(): String {
        return "${DomainState.API_DOMAIN}/new-match/basketball/detail/strength-ranking"
    }
}

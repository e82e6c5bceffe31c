/*
 * Fetches the conner-goal detail for one football match from the API domain, sending only
 * match_id, which is empty when the id is null.
 */
package app.match.request

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class ConnerGoalRequest(private val matchId: String?) : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["match_id"] = matchId ?: ""
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/football/detail/conner-goal"
    }
}

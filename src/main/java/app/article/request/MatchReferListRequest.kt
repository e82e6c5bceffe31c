/*
 * Describes the call for a match's refer list, sending match_id and sport_id (empty when null)
 * plus a fixed v of 1 on top of the base parameters.
 */
package app.article.request

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class MatchReferListRequest(private val matchId: String?, private val sportId: String?) : ApiRequest() {

    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)
        params["match_id"] = matchId ?: ""
        params["sport_id"] = sportId ?: ""
        params["v"] = "1"
    }

    override fun buildUrl(): String {
        return DomainState.API_DOMAIN + "/mould/internal-refer/match/refer-list"
    }
}

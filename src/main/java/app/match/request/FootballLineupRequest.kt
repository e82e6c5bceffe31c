/*
 * Fetches one match's football lineup from the API domain; sport_id is always sent as "1" and
 * match_id falls back to an empty string.
 */
package app.match.request

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 足球比赛详情数据-阵容
 */
class FootballLineupRequest(private val matchId: String?) : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = "1"
        params["match_id"] = matchId ?: ""
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/mongo/match/lineup/football"
    }
}

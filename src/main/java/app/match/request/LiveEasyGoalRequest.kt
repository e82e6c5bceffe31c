/*
 * Fetches live easy-goal data for a football match from the QAPI domain; sport_id is always "1"
 * and a null match id is sent as an empty string.
 */
package app.match.request

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 足球比赛详情直播-轻松看球
 */
class LiveEasyGoalRequest(private val matchId: String?) : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = "1"
        params["match_id"] = matchId ?: ""
    }

    override fun getUrl(): String {
        return DomainState.QAPI_DOMAIN + "/new-match/football/live/easy-goal"
    }
}

/*
 * Queries one player's statistics in one football match from the API domain; sport_id is always
 * "1", and a null match or player id is sent as an empty string, so all three keys are always
 * present.
 */
package app.match.request

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 查询指定比赛指定球员的数据
 */
class PlayerStaticsRequest(private val matchId: String?, private val playerId: String?) : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = "1"
        params["match_id"] = matchId ?: ""
        params["player_id"] = playerId ?: ""
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/mongo/match/lineup/player-statics"
    }
}

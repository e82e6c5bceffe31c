/*
 * Describes the score-area request for one match, sending only match_id on top of the base
 * parameters to an API_DOMAIN path.
 */
package app.odds

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 赔率比分区域
 */
class MatchScoreRequest(
    private val matchId: String
) : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["match_id"] = matchId
    }

    override fun buildUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/detail/zs/score"
    }

}

/*
 * Requests a match's base info using both sport_id and match_id. A null id goes out as an empty
 * string, so both keys are always present.
 */
package sport

import com.telrelio.core.global.DomainState
import app.net.ApiRequest
import java.util.HashMap

/**
 * 比赛基础信息
 */
class MatchBaseInfoRequest(
    private val sportId: String?,
    private val matchId: String?
) : ApiRequest() {

    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)
        params["sport_id"] = sportId ?: ""
        params["match_id"] = matchId ?: ""
    }

    override fun buildUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/detail/base-info"
    }
}

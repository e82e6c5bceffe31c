/*
 * Requests a match lineup from API_DOMAIN, sending match_id plus a fixed sport_id of "2" that
 * replaces any sport_id the base class put in.
 */
package basketball2

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 篮球-阵容数据
 */
class BasketballLineupRequest(private val matchId: String?) : ApiRequest() {

    override fun putParams(params: HashMap<String, Any?>) {
        super.putParams(params)
        params["match_id"] = matchId ?: ""
        params["sport_id"] = "2"
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/basketball/detail/lineup"
    }
}

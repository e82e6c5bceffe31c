/*
 * Requests basic detail for one football match from the API domain; a null match id is sent as an
 * empty match_id rather than left out.
 */
package app.match.request

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 足球比赛详情基础信息
 */
class BasicDetailRequest(private val matchId: String?) : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["match_id"] = matchId ?: ""
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/football/detail/basic"
    }
}

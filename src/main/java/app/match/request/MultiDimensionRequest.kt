/*
 * Requests multi-dimension detail from the API domain's mongo path; match_id and sport_id are both
 * supplied by the caller, and each is replaced by an empty string when null.
 */
package app.match.request

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 足球比赛多维数据
 */
class MultiDimensionRequest(private val sportId: String?, private val matchId: String?) : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["match_id"] = matchId ?: ""
        params["sport_id"] = sportId ?: ""
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/mongo/football/detail/multi-dimension"
    }
}

/*
 * Queries schedule and results for a match from the QAPI domain; sport_id is taken from the caller
 * rather than fixed, and each null id becomes an empty string in the parameters.
 */
package app.match.request

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 查询指定比赛的赛程和赛果信息
 */
class ScheduleResultsRequest(private val sportId: String?, private val matchId: String?) : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = sportId ?: ""
        params["match_id"] = matchId ?: ""
    }

    override fun getUrl(): String {
        return DomainState.QAPI_DOMAIN + "/new-match/football/detail/schedule-results"
    }
}

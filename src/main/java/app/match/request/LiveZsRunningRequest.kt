/*
 * Fetches live zs-running data from the QAPI domain; although the path sits under football,
 * sport_id comes from the caller, and either id that is null is sent as an empty string.
 */
package app.match.request

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 足球比赛赛事数据-直播-直播赛事
 */
class LiveZsRunningRequest(private val sportId: String?, private val matchId: String?) : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = sportId ?: ""
        params["match_id"] = matchId ?: ""
    }

    override fun getUrl(): String {
        return DomainState.QAPI_DOMAIN + "/new-match/football/live/zs-running-new"
    }
}

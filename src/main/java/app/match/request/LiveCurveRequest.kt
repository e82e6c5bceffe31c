/*
 * Fetches the live curve of a football match from the QAPI domain, always sending sport_id "1"
 * plus the match id, or an empty string when it is null.
 */
package app.match.request

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 足球比赛详情直播-走势图
 */
class LiveCurveRequest(private val matchId: String?) : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = "1"
        params["match_id"] = matchId ?: ""
    }

    override fun getUrl(): String {
        return DomainState.QAPI_DOMAIN + "/new-match/football/live/curve"
    }
}

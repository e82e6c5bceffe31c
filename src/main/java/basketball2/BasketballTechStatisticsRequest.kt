/*
 * Requests a match's technical statistics from QAPI_DOMAIN; the match_id key is always set, with a
 * null id sent as an empty value.
 */
package basketball2

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 篮球详情-技术统计
 */
class BasketballTechStatisticsRequest(private val matchId: String?) : ApiRequest() {

    override fun putParams(params: HashMap<String, Any?>) {
        super.putParams(params)
        params["match_id"] = matchId ?: ""
    }

    override fun getUrl(): String {
        return "${DomainState.QAPI_DOMAIN}/match/basketball/tech-statistics"
    }
}

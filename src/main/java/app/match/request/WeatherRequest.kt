/*
 * Queries weather for one match from the QAPI domain, sending match_id, or an empty string when it
 * is null.
 */
package app.match.request

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

/**
 * 查询指定比赛的天气信息
 */
class WeatherRequest(private val matchId: String?) : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["match_id"] = matchId ?: ""
    }

    override fun getUrl(): String {
        return DomainState.QAPI_DOMAIN + "/mongo/match/detail/weather"
    }

    /**
     * The only request here that overrides the method, forcing GET whatever the base ApiRequest
     * would otherwise use.
     */
    override fun getMethod(): RequestMethod {
        return RequestMethod.GET
    }
}

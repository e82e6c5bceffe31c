/*
 * Requests basketball detail data for a match from API_DOMAIN; the URL string is captured once at
 * construction, not on each getUrl call.
 */
package basketball2

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 篮球详情数据
 */
class BasketballDataRequest(private val matchId: String?) : ApiRequest() {


    override fun putParams(params: HashMap<String, Any?>) {
        super.putParams(params)
        params["match_id"] = matchId ?: ""
    }

    private val url = DomainState.API_DOMAIN + "/match/basketball/data"

    override fun getUrl(): String {
        return url
    }

}

/*
 * Requests basketball animation data for a match from QAPI_DOMAIN; the URL is fixed at
 * construction, so later domain changes don't reach this instance.
 */
package basketball2

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 篮球动画数据
 */
class BasketballAnimeRequest(private val matchId: String?) : ApiRequest() {

    override fun putParams(params: HashMap<String, Any?>) {
        super.putParams(params)
        params["match_id"] = matchId ?: ""
    }

    private val url = DomainState.QAPI_DOMAIN + "/match/basketball/anime"

    override fun getUrl(): String {
        return url
    }

}

/*
 * Requests basketball match detail from QAPI_DOMAIN, with the URL fixed at construction. match_id
 * is always sent; event_id is added only when non-null, and it defaults to null.
 */
package basketball2

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 篮球详情
 */
class BasketballDetailRequest(private val matchId: String?, private val eventId: String? = null) :
    ApiRequest() {

    override fun putParams(params: HashMap<String, Any?>) {
        super.putParams(params)
        params["match_id"] = matchId ?: ""
        eventId?.let {
            params["event_id"] = eventId
        }
    }

    private val url = DomainState.QAPI_DOMAIN + "/match/basketball/detail"

    override fun getUrl(): String {
        return url
    }

}

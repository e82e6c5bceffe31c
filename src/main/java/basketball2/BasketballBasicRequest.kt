/*
 * Requests basic data for one match; the QAPI_DOMAIN URL is rebuilt on each getUrl call, and a
 * null matchId still sends match_id.
 */
package basketball2

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 篮球基本数据
 */
class BasketballBasicRequest(private val matchId: String?) : ApiRequest() {
    override fun getUrl(): String {
        return "${DomainState.QAPI_DOMAIN}/new-match/basketball/basic"
    }

    override fun putParams(params: HashMap<String, Any?>) {
        super.putParams(params)
        params["match_id"] = matchId ?: ""
    }
}

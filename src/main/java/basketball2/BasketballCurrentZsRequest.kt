/*
 * Requests the current zs data of a match from API_DOMAIN, sending match_id after the base
 * parameters, with a null id sent as empty.
 */
package basketball2

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 篮球详情-当前zs数据
 */
class BasketballCurrentZsRequest(private val matchId: String?) : ApiRequest() {

    override fun putParams(params: HashMap<String, Any?>) {
        super.putParams(params)
        params["match_id"] = matchId ?: ""
    }

    override fun getUrl(): String {
        return "${DomainState.API_DOMAIN}/new-match/detail/zs/current"
    }
}

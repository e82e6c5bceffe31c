/*
 * Requests a page of the hot match list at the given offset from the QAPI domain.
 */
package hotmatch

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class HotListRequest(private val offset: Int) : ApiRequest() {

    override fun putParams(params: HashMap<String, Any>) {
        super.putParams(params)
        // The offset is sent as a string and is added after the base parameters.
        params["offset"] = offset.toString()
    }

    override fun getUrl(): String {
        return DomainState.QAPI_DOMAIN + "/new-match/hot/list"
    }
}

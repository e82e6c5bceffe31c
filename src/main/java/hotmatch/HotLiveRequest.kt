/*
 * Requests hot live matches from the QAPI domain without adding parameters.
 */
package hotmatch

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class HotLiveRequest : ApiRequest() {

    override fun getUrl(): String {
        return DomainState.QAPI_DOMAIN + "/new-match/hot/live"
    }
}

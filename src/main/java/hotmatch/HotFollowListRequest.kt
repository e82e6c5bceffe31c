/*
 * Requests the hot follow list from the main API domain and adds no parameters of its own.
 */
package hotmatch

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class HotFollowListRequest : ApiRequest() {
    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/hot-follow/list"
    }
}

/*
 * Requests the followed-match basketball list on API_DOMAIN with no extra parameters, so only the
 * URL is overridden.
 */
package basketball

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 篮球比赛列表关注列表
 */
class BasketFollowListRequest : ApiRequest() {
    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/basketball-follow/list"
    }
}

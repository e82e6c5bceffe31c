/*
 * Overrides only getUrl, pointing at the hot-match info path on API_DOMAIN.
 */
package request.home

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 热门赛事
 */
class HotMatchInfoRequest : ApiRequest() {
    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-article/report/hot-match/info"
    }
}

/*
 * Points an ApiRequest at /common/config/new-article-num on API_DOMAIN, with no parameters of its
 * own.
 */
package discovery

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

// 说明：新文章数量请求。<br/>
class NewArticleNumRequest : ApiRequest() {
    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/common/config/new-article-num"
    }
}

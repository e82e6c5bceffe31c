/*
 * Calls the other-articles endpoint for one article, keyed by article_id; a null id goes out as an
 * empty string.
 */
package article

import com.telrelio.core.global.DomainState
import app.net.ApiRequest
import java.util.HashMap

/**
 * 分享(文章)其它文章
 */
class ArticleOtherRequest(
    private val articleId: String?
) : ApiRequest() {

    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)
        params["article_id"] = articleId ?: ""
    }

    override fun buildUrl(): String {
        return DomainState.API_DOMAIN + "/dv/article/detail/other"
    }
}

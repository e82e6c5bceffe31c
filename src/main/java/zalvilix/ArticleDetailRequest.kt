/*
 * Request for an article's detail view on the API domain, keyed by article ID and using the base
 * class's default HTTP method.
 */
package zalvilix

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class ArticleDetailRequest(private val articleId: String?) : ApiRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null ID leaves the key out entirely, while the other article requests send an empty
        // string instead.
        articleId?.let { params.put("article_id", it) }
    }

    override fun url(): String {
        return DomainState.API_DOMAIN + "/new-article/detail/view"
    }
}

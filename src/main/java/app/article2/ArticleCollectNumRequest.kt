/*
 * Requests an article's collect count. There is no method override, so the base request's method
 * applies.
 */
package app.article2

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class ArticleCollectNumRequest(private val articleId: String?) : ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/article/collect/num"
    }

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        // A null id becomes an empty string.
        params["article_id"] = articleId ?: ""
    }

}

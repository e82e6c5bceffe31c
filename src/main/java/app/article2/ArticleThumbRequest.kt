/*
 * POSTs a thumb for an article, sending the article id and a type that defaults to "1".
 */
package app.article2

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class ArticleThumbRequest(private val articleId: String?, private val type: String? = "1") : ApiRequest() {

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["article_id"] = articleId ?: ""
        // An explicit null type also falls back to "1", and a null id becomes an empty string.
        params["type"] = type ?: "1"
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/user/article/thumb"
    }

    override fun getMethod() = RequestMethod.POST
}

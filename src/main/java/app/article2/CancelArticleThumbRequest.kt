/*
 * Undoes an article thumb with a POST that carries the same article id and type parameters as the
 * thumb request.
 */
package app.article2

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class CancelArticleThumbRequest(private val articleId: String?, private val type: String? = "1") : ApiRequest() {

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["article_id"] = articleId ?: ""
        // A null type falls back to "1", matching the constructor default, and a null id becomes
        // an empty string.
        params["type"] = type ?: "1"
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/user/cancel_article/thumb"
    }
    override fun getMethod() = RequestMethod.POST

}

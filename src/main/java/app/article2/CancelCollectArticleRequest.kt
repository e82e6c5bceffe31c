/*
 * POSTs the removal of an article from the user's collection, with the article id and a type that
 * defaults to "1".
 */
package app.article2

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class CancelCollectArticleRequest(private val articleId: String?, private val type: String? = "1") : ApiRequest() {

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["article_id"] = articleId ?: ""
        // Type "1" is sent both when the type is omitted and when null is passed.
        params["type"] = type ?: "1"
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/user/cancel_collect/article"
    }
    override fun getMethod() = RequestMethod.POST
}

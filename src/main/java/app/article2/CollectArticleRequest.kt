/*
 * Adds an article to the user's collection via POST; its parameters match those of the
 * cancel-collect request.
 */
package app.article2

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class CollectArticleRequest(private val articleId: String?, private val type: String? = "1") : ApiRequest() {

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["article_id"] = articleId ?: ""
        // A null type is replaced by "1", the same value the constructor uses as its default.
        params["type"] = type ?: "1"
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/user/collect/article"
    }
    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}

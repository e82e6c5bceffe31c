/*
 * POST request to the reduce-num endpoint for one article, added on top of the base parameters.
 */
package zalvilix

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class ArticleReduceNumRequest (private val articleId:String?):ApiRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null ID is still sent, as an empty string, so the article_id key is always present.
        params.put("article_id", articleId ?: "")
    }
    override fun url(): String {
        return DomainState.API_DOMAIN + "/new-article/detail/reduce-num"
    }
    override fun method(): RequestMethod {
        return RequestMethod.POST
    }
}

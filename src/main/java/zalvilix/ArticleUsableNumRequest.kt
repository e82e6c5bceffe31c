/*
 * Queries the usable-num endpoint for one article, using the base class's default HTTP method.
 */
package zalvilix

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class ArticleUsableNumRequest (private val articleId:String?):ApiRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null ID becomes an empty article_id value.
        params.put("article_id",articleId?:"")
    }
    override fun url(): String {
        return DomainState.API_DOMAIN+"/new-article/detail/usable-num"
    }
}

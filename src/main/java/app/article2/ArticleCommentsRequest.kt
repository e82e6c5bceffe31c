/*
 * Fetches one page of an article's comments by adding the article id and page number to the base
 * parameters.
 */
package app.article2

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class ArticleCommentsRequest(private val articleId: String?, private val page: Int) :
    ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/article/comment/get"
    }

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["article_id"] = articleId ?: ""
        // The page is sent as given, with no bounds check here.
        params["page"] = page
    }

}

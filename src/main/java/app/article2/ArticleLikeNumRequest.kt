/*
 * Requests an article's like count from the like-num endpoint; a null article id is sent as an
 * empty string.
 */
package app.article2

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class ArticleLikeNumRequest(private val articleId: String?) : ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/article/like/num"
    }

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["article_id"] = articleId ?: ""
    }
}

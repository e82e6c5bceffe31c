/*
 * Queries the followers-state endpoint for an article, adding only the article id to the base
 * parameters; a null id is sent as an empty string.
 */
package app.article2

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class ArticleFollowersStateRequest(private val articleId: String?) : ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/article/user-followers/state"
    }

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["article_id"] = articleId ?: ""
    }
}

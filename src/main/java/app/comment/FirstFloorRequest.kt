/*
 * Request for one page of an article's first-floor comments; the page is sent as given and a null
 * article id as an empty string.
 */
package app.comment

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class FirstFloorRequest(
    private val articleId: String?,
    private val page: Int,
) : ApiRequest() {

    override fun fillParams(params: HashMap<String, Any?>) {
        super.fillParams(params)
        params["page"] = page
        params["article_id"] = articleId ?: ""
    }

    override fun url(): String = "${DomainState.API_DOMAIN}/new-article/comment/first-floor"
}

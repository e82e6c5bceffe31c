/*
 * Request for one page of the users who liked a given comment on an article; null article or
 * comment ids are sent as empty strings.
 */
package app.comment

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class LikeUserListRequest(
    private val articleId: String?,
    private val commentId: String?,
    private val page: Int,
) : ApiRequest() {

    override fun fillParams(params: HashMap<String, Any?>) {
        super.fillParams(params)
        params["article_id"] = articleId ?: ""
        params["comment_id"] = commentId ?: ""
        params["page"] = page
    }

    override fun url(): String = "${DomainState.API_DOMAIN}/new-article/comment/like-user-list"
}

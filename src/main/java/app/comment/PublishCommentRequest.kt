/*
 * Request that publishes a comment on an article by POST. The article id is always sent, as an
 * empty string when null, while content and the two parent ids are added only when non-null.
 */
package app.comment

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

/**
 * 发表评论
 */
class PublishCommentRequest (
    private val articleId: String?,
    private val content: String?,
    private val commentPid: String? = null,
    private val commentRid: String? = null,
) : ApiRequest() {
    override fun fillParams(params: HashMap<String, Any?>) {
        super.fillParams(params)
        params["article_id"] = articleId ?: ""
        // With the default arguments neither comment_pid nor comment_rid is put into the
        // parameters.
        if (commentPid != null) {
            params["comment_pid"] = commentPid
        }
        if (commentRid != null) {
            params["comment_rid"] = commentRid
        }
        if (content != null) {
            params["content"] = content
        }
    }

    override fun url(): String = "${DomainState.API_DOMAIN}/new-article/comment/add"

    override fun method(): RequestMethod = RequestMethod.POST
}

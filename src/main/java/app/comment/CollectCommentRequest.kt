/*
 * Request to collect or uncollect one article comment. Both ids go out as POST parameters, and the
 * collect flag only picks between two endpoint paths.
 */
package app.comment

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

/**
 * 收藏评论
 */
class CollectCommentRequest(
    private val articleId: String?,
    private val commentId: String?,
    /** true收藏，false取消收藏*/
    private val collect: Boolean,
) : ApiRequest() {

    override fun fillParams(params: HashMap<String, Any?>) {
        super.fillParams(params)
        // A null id is sent as an empty string rather than left out.
        params["article_id"] = articleId ?: ""
        params["comment_id"] = commentId ?: ""
    }

    override fun url() = if (collect) {
        "${DomainState.API_DOMAIN}/user/collect/comment"
    } else {
        "${DomainState.API_DOMAIN}/user/cancel_collect/comment"
    }

    override fun method(): RequestMethod = RequestMethod.POST

}

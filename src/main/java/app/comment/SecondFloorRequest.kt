/*
 * Request for one page of second-floor replies under the parent comment commentPid of an article,
 * with null article or parent ids sent as empty strings.
 */
package app.comment

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class SecondFloorRequest(
    private val articleId: String?,
    private val commentPid: String?,
    private var page: Int,
) : ApiRequest() {

    override fun fillParams(params: HashMap<String, Any?>) {
        super.fillParams(params)
        params["article_id"] = articleId ?: ""
        params["comment_pid"] = commentPid ?: ""
        params["page"] = page
    }

    override fun url(): String = "${DomainState.API_DOMAIN}/new-article/comment/second-floor"
}

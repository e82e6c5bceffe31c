/*
 * Builds a POST request that adds a comment to an article, sending the article id and the comment
 * text to the comment-add endpoint.
 */
package app.article2

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class AddCommentRequest(private val articleId: String?, private val content: String?) :
    ApiRequest() {
    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/article/comment/add"
    }

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        // A null id or null content is sent as an empty string, so both keys are always present.
        params["article_id"] = articleId ?: ""
        params["content"] = content ?: ""
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}

/*
 * Publishes a comment on an article: match, sport and article ids plus the text, with nulls sent
 * as empty strings, to the publish path.
 */
package app.article.request

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class CommentPublishRequest(
    private val sportId: String?,
    private val matchId: String?,
    private val articleId: String?,
    private val content: String?
) : ApiRequest() {

    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)
        //比赛id
        params["match_id"] = matchId ?: "";
        params["sport_id"] = sportId ?: ""
        //文章id
        params["report_id"] = articleId ?: ""
        //评论内容
        params["content"] = content ?: ""
    }

    override fun buildUrl(): String {
        return DomainState.API_DOMAIN + "/new-article/report/comment/publish"
    }

    /**
     * Sent as POST.
     */
    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}

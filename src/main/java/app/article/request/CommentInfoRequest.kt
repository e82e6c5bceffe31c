/*
 * Describes the comment list call for one article, sending match_id, sport_id and report_id on top
 * of the base parameters. Any null id goes out as an empty string.
 */
package app.article.request

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

//文章详情评论列表
class CommentInfoRequest(
    private val matchId: String?,
    private val sportId: String?,
    private val reportId: String?
) : ApiRequest() {

    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)
        //比赛id
        params["match_id"] = matchId ?: "";
        params["sport_id"] = sportId ?: ""
        //文章id
        params["report_id"] = reportId ?: ""
    }

    override fun buildUrl(): String {
        return DomainState.API_DOMAIN + "/new-article/report/comment/info"
    }
}

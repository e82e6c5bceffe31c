/*
 * Describes the article detail call: base parameters plus match_id and sport_id, with each null id
 * sent as an empty string, against the info-new path.
 */
package app.article.request

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

//文章详情
class ArticleInfoRequest(private val articleId: String?, private val sportId: String?) : ApiRequest() {

    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)
        //文章id
        params["match_id"] = articleId ?: ""
        params["sport_id"] = sportId ?: ""
    }

    override fun buildUrl(): String {
        return DomainState.API_DOMAIN + "/new-article/report/info-new"
    }
}

/*
 * Describes the article list call for a match, sending match_id and sport_id (empty string when
 * null) on the article-list path.
 */
package app.article.request

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.telrelio.modules.home.business.maintab.model.HomeRecommendListModel
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

//文章稿列表
class ArticleListRequest(private val matchId: String?, private val sportId: String?) : ApiRequest() {

    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)
        //比赛id
        params["match_id"] = matchId ?: ""
        params["sport_id"] = sportId ?: ""
    }

    override fun buildUrl(): String {
        return DomainState.API_DOMAIN + "/new-article/report/article-list"
    }

    companion object {
        /**
         * Gives the Gson type for a List of HomeRecommendListModel. The anonymous TypeToken
         * subclass keeps the generic argument past erasure.
         */
        fun listType(): Type {
            return object : TypeToken<List<HomeRecommendListModel>>() {}.type
        }
    }
}

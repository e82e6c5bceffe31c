/*
 * Builds the request for one page of the user's vote list. fillParams adds uid and page after the
 * base parameters, and getListType gives the Gson Type for a nullable List of nullable
 * ArticlePredictMatchModel.
 */
package article.stats

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.businesscommon.article.model.ArticlePredictMatchModel
import java.lang.reflect.Type

class ArticleVoteListRequest(private val uid: String?, private val page: Int) : ApiRequest() {

    companion object {
        /**
         * Subclassing TypeToken keeps the generic argument, so Gson can read the element type at
         * runtime.
         */
        class VoteListTypeToken : TypeToken<List<ArticlePredictMatchModel?>?>()
        fun getListType(): Type {
            return VoteListTypeToken().type
        }
    }

    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)
        params.put("uid", uid ?: "")
        // Page is sent as its string form, for example 2 becomes "2"; no size is sent.
        params.put("page", page.toString())
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/user/article/vote/list"
    }
}

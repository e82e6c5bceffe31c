/*
 * Fetches the list of predicting users with only the base parameters. getListType gives the Gson
 * type for parsing it as ArticleAuthorModel items.
 */
package request.home

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.businesscommon.article.model.ArticleAuthorModel
import java.lang.reflect.Type

/**
 * 预测用户
 */
class PredictUserRequest : ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/home/predict/user"
    }

    companion object {
        fun getListType(): Type {
            return object : TypeToken<List<ArticleAuthorModel?>?>() {}.type
        }
    }
}

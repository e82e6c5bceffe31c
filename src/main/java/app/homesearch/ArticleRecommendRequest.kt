/*
 * Builds the article recommendation request against the API domain, optionally tagged with a type,
 * and exposes the Gson list type for parsing its response as VHomeListModel items.
 */
package app.homesearch

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeListModel
import java.lang.reflect.Type

class ArticleRecommendRequest(private val type: String?) : ApiRequest() {


    companion object {
        fun getListType(): Type {
            val type = object : TypeToken<List<VHomeListModel>>() {
            }.type

            return type
        }
    }


    override fun addParams(params: java.util.HashMap<String, Any>) {
        super.addParams(params)
        // A null type leaves the parameter out entirely.
        type?.let {
            params["type"] = it
        }
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN+"/search/article/recommend"
    }

}

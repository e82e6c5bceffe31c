/*
 * Builds the common search request, which carries the search text as "option" plus a type, and
 * supplies the Gson list type for its HomeSearchResultBean results.
 */
package app.homesearch

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.home.business.maintab.search.model.HomeSearchResultBean
import java.lang.reflect.Type

class SearchCommonRequest(private val searchString: String, private val type: String?) : ApiRequest() {


    companion object {
        fun getListType(): Type {
            val type = object : TypeToken<List<HomeSearchResultBean>>() {
            }.type

            return type
        }
    }



    override fun addParams(params: java.util.HashMap<String, Any>) {
        super.addParams(params)
        params["option"] = searchString
        // This key is always sent, and a null type becomes an empty string rather than being left
        // out.
        params["type"] = type ?: ""
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN+"/search/common-new"
    }

}

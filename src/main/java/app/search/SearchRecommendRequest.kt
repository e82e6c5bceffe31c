/*
 * Targets the match recommendation endpoint and gives the Gson type for parsing its
 * SearchHotMatchModel list.
 */
package app.search

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.match.business.matchcommon.search.model.SearchHotMatchModel
import java.lang.reflect.Type

class SearchRecommendRequest : ApiRequest() {


    companion object {
        /**
         * An anonymous TypeToken subclass keeps the generic element type from being erased.
         */
        fun getListType(): Type {
            val type = object : TypeToken<List<SearchHotMatchModel>>() {
            }.type

            return type
        }
    }



    override fun getUrl(): String {
        return DomainState.API_DOMAIN+"/search/match/recommend"
    }

}

/*
 * Requests the category list on an API_DOMAIN path and offers a Gson TypeToken type for
 * List<MaterialResponse>.
 */
package app.tournament

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.data.business.model.MaterialResponse
import java.lang.reflect.Type

class CategoryListRequest : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // Sport id is always the string "1".
        params["sport_id"] = "1"
    }

    override fun buildUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/tournament-data/category-list"
    }

    companion object {
        fun materialListType(): Type {
            // The anonymous subclass keeps the generic argument, which a plain class literal would
            // erase.
            return object : TypeToken<List<MaterialResponse>>() {}.type
        }
    }

}

/*
 * Searches tournaments by the option text, with sport_id fixed at "1", against a /search path
 * rather than the tournament-data paths, and supplies a Gson type for
 * List<SearchMaterialResponse>.
 */
package app.tournament

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.data.business.model.SearchMaterialResponse
import java.lang.reflect.Type

class SearchTournamentRequest(private var option: String) : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // The option is sent unchanged, empty or not.
        params["option"] = option
        params["sport_id"] = "1"
    }

    override fun buildUrl(): String {
        return DomainState.API_DOMAIN + "/search/match/tournament"
    }

    companion object {
        fun searchMaterialListType(): Type {
            return object : TypeToken<List<SearchMaterialResponse>>() {}.type
        }
    }

}

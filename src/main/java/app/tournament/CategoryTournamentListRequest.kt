/*
 * Requests the tournaments of one category with sport_id fixed at "1", and supplies a Gson type
 * for List<TournamentListResponse>.
 */
package app.tournament

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.data.business.model.TournamentListResponse
import java.lang.reflect.Type

class CategoryTournamentListRequest(private val categoryId: String?) : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = "1"
        // A null categoryId is sent as an empty string, so the key is always present.
        params["category_id"] = categoryId ?: ""
    }

    override fun buildUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/tournament-data/category-tournament-list"
    }

    companion object {
        fun tournamentListType(): Type {
            return object : TypeToken<List<TournamentListResponse>>() {}.type
        }
    }

}

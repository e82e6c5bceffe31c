/*
 * Requests the hot tournament list with sport_id fixed at "1" and supplies a Gson type for
 * List<DataHotTournamentResponse>; its companion function shares a name with the one in
 * CategoryTournamentListRequest but yields a different element type.
 */
package app.tournament

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.data.business.model.DataHotTournamentResponse
import java.lang.reflect.Type

class HotTournamentListRequest : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = "1"
    }

    override fun buildUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/tournament-data/hot-tournament-list"
    }

    companion object {
        fun tournamentListType(): Type {
            return object : TypeToken<List<DataHotTournamentResponse>>() {}.type
        }
    }

}

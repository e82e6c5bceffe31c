/*
 * Requests hot-tournament-new data with sport_id fixed at "1"; unlike its neighbours, its
 * companion object is empty and offers no Gson type.
 */
package app.tournament

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class HotTournamentNewRequest : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = "1"
    }

    override fun buildUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/tournament-data/hot-tournament-new"
    }

    companion object

}

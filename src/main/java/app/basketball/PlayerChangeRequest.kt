/*
 * Describes the API call for a basketball team's player changes: it sends team_id to the
 * player-change endpoint, and listType gives the Gson type for decoding the reply as a list of
 * player-change models.
 */
package app.basketball

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.data.basketball.team.model.BasketballTeamPlayerChangeModel
import java.lang.reflect.Type
import java.util.HashMap

class PlayerChangeRequest(private val teamId: String?) : ApiRequest() {
    companion object {
        val listType: Type
            get() {
                return object : TypeToken<List<BasketballTeamPlayerChangeModel?>?>() {}.type
            }
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/basketball/player-change"
    }

     override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null teamId is sent as an empty string rather than omitted.
        params.put("team_id", teamId ?: "")
    }
}

/*
 * Requests a basketball team's lineup for one season, adding team_id and season_id. The companion
 * object is empty, so no list type is offered here.
 */
package app.basketball

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import java.util.HashMap

class TeamLineupRequest(private val teamId: String?, private val seasonId: String?) :
    ApiRequest() {
    companion object {}

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/basketball/team-lineup"
    }

     override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params.put("team_id", teamId ?: "")
        params.put("season_id", seasonId ?: "")
    }
}

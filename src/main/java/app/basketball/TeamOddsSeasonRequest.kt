/*
 * Requests a team's odds figures for one tournament and season from team-odds-season. It adds
 * team_id, tournament_id and season_id after the base parameters, and null ids are sent as empty
 * strings.
 */
package app.basketball

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import java.util.HashMap

class TeamOddsSeasonRequest(
    private val teamId: String?,
    private val tournamentId: String?,
    private val seasonId: String?
) : ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/basketball/team-odds-season"
    }

     override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params.put("team_id", teamId ?: "")
        params.put("tournament_id", tournamentId ?: "")
        params.put("season_id", seasonId ?: "")
    }


}

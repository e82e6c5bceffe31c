/*
 * Describes the API call for a basketball team's schedule in one tournament and season. It adds
 * team_id, tournament_id and season_id to the base parameters, and listType gives the Gson list
 * type for schedule models.
 */
package app.basketball

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.data.basketball.team.model.BasketballTeamScheduleModel
import java.lang.reflect.Type
import java.util.HashMap

class ScheduleInfoRequest(
    private val teamId: String?,
    private val tournamentId: String?,
    private val seasonId: String?
) : ApiRequest() {
    companion object {
        val listType: Type
            get() {
                // Each read builds a new anonymous TypeToken subclass; the subclass keeps the
                // generic list element type that erasure would otherwise drop, so Gson can build
                // typed elements.
                return object : TypeToken<List<BasketballTeamScheduleModel?>?>() {}.type
            }
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/basketball/schedule-info"
    }

     override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params.put("team_id", teamId ?: "")
        params.put("tournament_id", tournamentId ?: "")
        params.put("season_id", seasonId ?: "")
    }
}

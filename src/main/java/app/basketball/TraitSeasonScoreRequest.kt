/*
 * Requests trait season scores for a team, sending season_id and team_id with nulls as empty
 * strings.
 */
package app.basketball

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import java.util.HashMap

class TraitSeasonScoreRequest(private val teamId: String?, private val seasonId: String?) :
    ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/basketball/trait-season-score"
    }

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // Put order has no effect, because HashMap keeps no insertion order.
        params.put("season_id", seasonId ?: "")
        params.put("team_id", teamId ?: "")
    }

}

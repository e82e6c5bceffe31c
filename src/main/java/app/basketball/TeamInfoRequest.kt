/*
 * Requests a basketball team's info from get-team-info, sending only team_id, with null sent as an
 * empty string.
 */
package app.basketball

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import java.util.HashMap

class TeamInfoRequest(private val teamId: String?) : ApiRequest() {


    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/basketball/get-team-info"
    }

     override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params.put("team_id", teamId ?: "")
    }

}

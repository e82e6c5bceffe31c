/*
 * Requests a team's base information by team id; a null id is sent as an empty string.
 */
package matchdetail

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class TeamBaseInfoRequest(private val teamId: String?) : ApiRequest() {
    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)
        params["team_id"] = teamId ?: ""
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/team/base/info"
    }
}

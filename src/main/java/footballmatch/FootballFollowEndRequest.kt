/*
 * Requests followed matches that have ended from the main API domain, sending only the date, with
 * a null date sent as an empty string.
 */
package footballmatch

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 已结束关注接口
 */
class FootballFollowEndRequest(private val date: String?) : ApiRequest() {


    override fun putParams(params: HashMap<String, Any>) {
        params["date"] = date?:""
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/football-follow/end"
    }
}

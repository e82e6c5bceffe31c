/*
 * Requests the followed-match schedule for a date, with null sent as an empty string. This request
 * does not call super.addParams, so only date is set.
 */
package basketball

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * @desc : 篮球比赛赛程列表关注列表
 */
class BasketFollowScheduleRequest(private val date: String?) : ApiRequest() {
    override fun addParams(params: HashMap<String, Any?>) {
        params["date"] = date ?: ""
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/basketball-follow/schedule"
    }
}

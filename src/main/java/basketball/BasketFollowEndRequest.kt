/*
 * Requests the followed basketball matches that have ended. It keeps whatever the base class adds
 * and adds date, sending an empty string when date is null.
 */
package basketball

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 篮球关注接口，结束的赛事列表
 */
class BasketFollowEndRequest(private val date: String?) : ApiRequest() {
    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["date"] = date ?: ""
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/basketball-follow/end"
    }
}

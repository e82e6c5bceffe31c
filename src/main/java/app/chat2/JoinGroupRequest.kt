/*
 * Joins a match's chat group by sending match_id; unlike the read requests beside it, it switches
 * the method to POST.
 */
package app.chat2

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

/**
 * 加入群聊
 */
class JoinGroupRequest(private val matchId: String) : ApiRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["match_id"] = matchId
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/chat/action/join-group"
    }

    /**
     * POST here replaces whatever method ApiRequest would otherwise use.
     */
    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}

/*
 * Fetches a match's scheme info by sending match_id with the shared ApiRequest parameters.
 */
package app.chat2

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 比赛方案信息
 */
class SchemeInfoRequest(private val matchId: String) : ApiRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // matchId is non-null, so no empty-string fallback is needed here.
        params["match_id"] = matchId
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/chat/scheme/get-schemeInfo"
    }
}

/*
 * Requests a match's chat base info by sending match_id on top of the shared ApiRequest
 * parameters.
 */
package app.chat2

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 场次基础信息
 */
class ChatBaseInfoRequest(private val matchId: String) : ApiRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        // The base parameters go in first, so any key written after this call replaces a base
        // value of the same name.
        super.addParams(params)
        params["match_id"] = matchId
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/chat/base-info"
    }
}

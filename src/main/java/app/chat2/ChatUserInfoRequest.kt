/*
 * Fetches one chat user's info, keyed by the uid passed in, using the inherited request method.
 */
package app.chat2

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 聊天用户信息
 */
class ChatUserInfoRequest(private val uid: String) : ApiRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // uid is non-null, so it is sent unchanged with no empty-string fallback.
        params["uid"] = uid
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/chat/info/user-info"
    }
}

/*
 * Fetches the message count from the common config endpoint with only the base parameters.
 */
package request.home

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 消息数量
 */
class MessageNumRequest : ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/common/config/message-num"
    }
}

/*
 * Sends a POST to the message-read endpoint under the API domain; type_id is added only for a
 * non-empty typeId, so null or an empty string sends the request without it.
 */
package app.message

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class MessageReadRequest(typeId: String?) : ApiRequest() {
    private val typeId: String?

    init {
        this.typeId = typeId
    }

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        if (!typeId.isNullOrEmpty()) {
            params["type_id"] = typeId
        }
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/user/message/read"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}

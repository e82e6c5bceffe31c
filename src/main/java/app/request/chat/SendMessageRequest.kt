/*
 * Posts a chat message for a match, adding the content and match id to the base parameters and
 * sending them by POST to the send-message endpoint.
 */
package app.request.chat

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class SendMessageRequest(private val matchId: String, private val content: String) : ApiRequest() {

    override fun putParams(params: HashMap<String, Any>) {
        super.putParams(params)

        params.put("content", content)
        params.put("match_id", matchId)
    }

    override fun getUrl(): String = DomainState.API_DOMAIN + "/chat/action/send-message"

    override fun getMethod(): RequestMethod = RequestMethod.POST
}

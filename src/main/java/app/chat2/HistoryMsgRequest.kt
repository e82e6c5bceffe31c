/*
 * Fetches one page of a match's chat history, sending both the match and the page number.
 */
package app.chat2

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 历史消息（分页）
 */
class HistoryMsgRequest(private val matchId: String, private val page: Int) : ApiRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["match_id"] = matchId
        // page stays an Int and is not range-checked, so zero or negative values are sent as
        // given.
        params["page"] = page
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/chat/info/history-msg"
    }
}

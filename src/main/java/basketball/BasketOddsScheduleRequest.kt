/*
 * Requests the odds schedule from QAPI_DOMAIN. It adds date and book_id, each empty when null, and
 * sets is_first to the integer 1 on every call.
 */
package basketball

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 赔率赛程列表
 */
class BasketOddsScheduleRequest(
    private val date: String?,
    private val bookId: String?
) : ApiRequest() {
    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["date"] = date ?: ""
        params["book_id"] = bookId ?: ""
        params["is_first"] = 1
    }

    override fun getUrl(): String {
        return DomainState.QAPI_DOMAIN + "/new-match/basketball-odds/schedule"
    }
}

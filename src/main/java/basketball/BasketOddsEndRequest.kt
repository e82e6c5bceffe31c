/*
 * Requests finished basketball odds matches from QAPI_DOMAIN for a date and a book id. Each of
 * these is empty when null.
 */
package basketball

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 欧赔，赛果，API请求
 */
class BasketOddsEndRequest(private val date: String?, private var bookId: String?) : ApiRequest() {
    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["date"] = date ?: ""
        params["book_id"] = bookId ?: ""
        // Sent as the string "1" here, whereas the odds schedule request sends the integer 1.
        params["is_first"] = "1"
    }

    override fun getUrl(): String {
        return DomainState.QAPI_DOMAIN + "/new-match/basketball-odds/end"
    }
}

/*
 * Requests the odds match list. It keeps base-class parameters, adds book_id (empty when null) and
 * passes the caller's isFirst integer through unchanged.
 */
package basketball

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 赔率赛事列表
 */
class BasketOddsListRequest(private val bookId: String?, private val isFirst: Int) : ApiRequest() {
    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["book_id"] = bookId ?: ""
        params["is_first"] = isFirst
    }

    override fun getUrl(): String {
        return DomainState.QAPI_DOMAIN + "/new-match/basketball-odds/list"
    }
}

/*
 * Requests ended-match odds for a date and book id from the QAPI domain.
 */
package footballmatch

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 已结束即时欧赔
 *
 * @param date 日期
 */
class FootballOddsEndRequest(private val date: String?, private val bookId: String?) : ApiRequest() {


    override fun putParams(params: HashMap<String, Any>) {
        // Base parameters go in first, so the date, is_first and book_id set after it replace any
        // same-named keys.
        super.putParams(params)
        params["date"] = date?:""
        params["is_first"] = 1
        params["book_id"] = bookId?:""
    }

    override fun getUrl(): String {
        return DomainState.QAPI_DOMAIN + "/new-match/football-odds/end"
    }
}

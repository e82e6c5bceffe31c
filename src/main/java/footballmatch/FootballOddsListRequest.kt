/*
 * Requests the odds list for a book id from the QAPI domain, with the caller choosing is_first.
 */
package footballmatch

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class FootballOddsListRequest(private val bookId: String?, private val isFirst: Int) : ApiRequest() {


    override fun putParams(params: HashMap<String, Any>) {
        super.putParams(params)
        params["book_id"] = bookId?:""
        // is_first is sent as a string here, whereas the end and schedule odds requests put the
        // integer 1.
        params["is_first"] = isFirst.toString()
    }

    override fun getUrl(): String {
        return DomainState.QAPI_DOMAIN + "/new-match/football-odds/list"
    }

}

/*
 * Builds a request to the collect-new path on the main API domain, sending type, date and book id.
 */
package footballmatch

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class FootballCollectRequest(private var type: String?, private var date: String, private val bookId: String?) : ApiRequest() {


    override fun putParams(params: HashMap<String, Any>) {
        // A null type or book id is sent as an empty string, so all three keys are set on every
        // call.
        params["type"] = type ?: ""
        params["date"] = date
        params["book_id"] = bookId ?: ""
    }

     override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/football/collect-new"
    }
}

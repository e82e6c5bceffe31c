/*
 * Asks for the tab configuration of a user's detail page. The base parameters are always sent, and
 * uid is added only when present.
 */
package article.stats

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class UserTabConfigRequest(private val uid: String?) : ApiRequest() {

    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)
        // When uid is null or empty, the uid key is left out entirely rather than sent as an empty
        // value.
        uid?.let {
            if (it.isNotEmpty()) {
                params["uid"] = it
            }
        }
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/common/config/user-detail/tab"
    }
}

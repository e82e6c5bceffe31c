/*
 * Asks for a user's home detail and sends only uid, which becomes an empty string when null.
 */
package article.stats

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class HomeDetailRequest(private var uid: String?) : ApiRequest() {

    override fun fillParams(params: HashMap<String, Any>) {
        // super.fillParams is not called here, so the map gets uid and nothing from the base
        // class.
        params["uid"] = uid ?: ""
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/user/home/detail"
    }
}

/*
 * Asks for one page of the user's predictions, sending uid and page only.
 */
package article.stats

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class PredictListRequest(private var uid: String?, private val page: Int) : ApiRequest() {

    override fun fillParams(params: HashMap<String, Any>) {
        params["uid"] = uid ?: ""
        // Page is sent as a string, and super.fillParams is not called, so the map holds just
        // these two keys.
        params["page"] = page.toString()
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/user/article/predict/list"
    }
}

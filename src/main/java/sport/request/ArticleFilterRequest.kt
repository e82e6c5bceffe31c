/*
 * Requests the home article filter for one sport. The sport_id is always sent, and scene=lzc is
 * added only when withScene is true.
 */
package sport.request

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class ArticleFilterRequest(
    private val sportId: String,
    private val withScene: Boolean
) : ApiRequest() {

    override fun buildUrl(): String = DomainState.API_DOMAIN + "/dv/home/article-filter"

    override fun fillParams(params: HashMap<String, Any>) {
        // Base parameters go in first, so keys set below replace any base key with the same name.
        super.fillParams(params)
        params["sport_id"] = sportId
        if (withScene) {
            params["scene"] = "lzc"
        }
    }

}

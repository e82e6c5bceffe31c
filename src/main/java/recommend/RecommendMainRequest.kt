/*
 * Requests the main recommendation page from QAPI_DOMAIN; only the URL is overridden.
 */
package recommend

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class RecommendMainRequest : ApiRequest() {
    override fun getUrl(): String {
        return DomainState.QAPI_DOMAIN + "/new-home/recommend/main"
    }
}

/*
 * Requests expert recommendations, sending only the parameters the ApiRequest base supplies.
 */
package sport.request

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class ExpertRecommendRequest : ApiRequest() {

    override fun buildUrl(): String = DomainState.API_DOMAIN + "/dv/home/expert-recommend"

    companion object {
    }
}

/*
 * Requests the prediction recommendation list from API_DOMAIN; only the URL is overridden.
 */
package recommend

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class RecommendPredictListRequest : ApiRequest() {
    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-home/recommend/predict-list"
    }
}

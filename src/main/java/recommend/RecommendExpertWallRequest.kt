/*
 * Requests the recommended expert wall. wallType supplies the Gson Type for a List of
 * DiscoveryProfessorWallModel so that callers can parse the response list.
 */
package recommend

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.discovery.business.model.DiscoveryProfessorWallModel
import java.lang.reflect.Type

class RecommendExpertWallRequest : ApiRequest() {
    companion object {
        fun wallType(): Type {
            // The anonymous TypeToken subclass keeps the generic element type, which a plain class
            // literal would lose to erasure.
            return object : TypeToken<List<DiscoveryProfessorWallModel>>() {}.type
        }
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-home/recommend/dv-expert-wall"
    }
}

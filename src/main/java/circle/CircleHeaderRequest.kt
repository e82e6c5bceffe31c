/*
 * Request for a circle's header: the API domain's header path, with the circle id as
 * ball_circle_id.
 */
package circle

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class CircleHeaderRequest(private  val circleId: String) : ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/ball-circle/header"
    }

    override fun addParams(params: HashMap<String, Any>) {
        params["ball_circle_id"] = circleId
    }
}

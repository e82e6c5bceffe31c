/*
 * Request for one page of a circle's list, filtered by type, with 10 items per page.
 */
package circle

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class CircleListRequest(
    private val type: Int,
    private val page: Int,
    private val circleId: String?
) : ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/ball-circle/list"
    }

    override fun addParams(params: HashMap<String, Any>) {
        // A null circle id is sent as an empty string.
        params["ball_circle_id"] = circleId ?: ""
        params["type"] = type
        params["page"] = page
        params["size"] = LIMIT
    }

    companion object {
        const val LIMIT = 10
    }
}

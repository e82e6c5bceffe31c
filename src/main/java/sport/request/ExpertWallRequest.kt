/*
 * Requests the expert wall for one sport. In lzc mode it also sends type=lzc; otherwise no type
 * key is sent.
 */
package sport.request

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class ExpertWallRequest(
    private val sportId: String,
    private val lzcMode: Boolean
) : ApiRequest() {

    override fun buildUrl(): String = DomainState.API_DOMAIN + "/dv/home/expert-wall"

    override fun fillParams(params: HashMap<String, Any>) {
        // Base parameters go in first, so the keys below replace any base key with the same name.
        super.fillParams(params)

        params["sport_id"] = sportId

        if (lzcMode) {
            params["type"] = "lzc"
        }
    }

}

/*
 * Fetches later pages of the expert wall for a sport, filling in defaults for a missing sport or
 * type. Its companion gives the Gson type for decoding the returned user list.
 */
package sport.request

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.discovery.business.model.ProfessorWallUserModel
import java.lang.reflect.Type

class ExpertWallMoreRequest(
    private val sportId: String?,
    private val type: String?,
    private val page: Int,
    val returnRateType: String?
) : ApiRequest() {
    override fun buildUrl(): String {
        return DomainState.API_DOMAIN + "/dv/home/expert-wall/more"
    }

    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)
        // A null sportId becomes "1" and a null type becomes "recommend". The page is sent as
        // text, so page 2 becomes "2".
        params["sport_id"] = sportId ?: "1"
        params["type"] = type ?: "recommend"
        params["page"] = page.toString()
        if (returnRateType != null) {
            params["return_rate_type"] = returnRateType
        }
    }

    companion object {
        fun getUserListType(): Type {
            return object : TypeToken<List<ProfessorWallUserModel>>() {}.type
        }
    }
}

/*
 * Requests the distribution detail for one match. A null match id is sent as an empty string, and
 * the base request decides the HTTP method.
 */
package app.match.analysis

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class MatchDistributionDetailRequest(
    private val matchId: String?
) : ApiRequest() {

    override fun addParams(params: java.util.HashMap<String, Any>) {
        super.addParams(params)
        params["match_id"] = matchId ?: ""
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/mould/distribution/detail"
    }
}

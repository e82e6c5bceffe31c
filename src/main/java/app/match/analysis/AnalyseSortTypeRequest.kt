/*
 * Requests the analysis sort-type list for a sport and match. A null id is sent as an empty
 * string, and the base request decides the HTTP method.
 */
package app.match.analysis

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class AnalyseSortTypeRequest(
    private val sportId: String?,
    private val matchId: String?
) : ApiRequest() {

    override fun addParams(params: java.util.HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = sportId ?: ""
        params["match_id"] = matchId ?: ""
    }

    override fun getUrl(): String = DomainState.API_DOMAIN + "/new-article/analyse/list/sort-type"
}

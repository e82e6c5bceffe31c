/*
 * Requests the zs-preview detail from the API domain; match_id and sport_id are both always sent,
 * with an empty string standing in for either null id.
 */
package app.match.request

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class ZsPreviewRequest(private val matchId: String?, private val sportId: String?) : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params);
        params["match_id"] = matchId ?: ""
        params["sport_id"] = sportId ?: ""
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/football/detail/zs-preview"
    }

}

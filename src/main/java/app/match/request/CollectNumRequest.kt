/*
 * Queries the collect count of one match. super.addParams runs first, then match_id and sport_id
 * are always written over it, each null id becoming an empty string.
 */
package app.match.request

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class CollectNumRequest(private val matchId: String?, private val sportId: String?) : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["match_id"] = matchId ?: ""
        params["sport_id"] = sportId ?: ""
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/match/collect/num"
    }
}

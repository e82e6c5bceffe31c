/*
 * Builds the request for a match's note configuration, adding the sport and match ids to the base
 * parameters.
 */
package app.request.chat

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class MatchNoteRequest(private val sportId : String, private val matchId : String) : ApiRequest() {

    override fun putParams(params: HashMap<String, Any>) {
        super.putParams(params)

        params.put("sport_id", sportId)
        params.put("match_id", matchId)
    }

    override fun getUrl(): String = DomainState.QAPI_DOMAIN + "/new-match/config/note"
}

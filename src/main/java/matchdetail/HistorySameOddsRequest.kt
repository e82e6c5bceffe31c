/*
 * Queries historical same-odds data on the QAPI domain for one match, identified by sport, match,
 * index type, book and tournament.
 */
package matchdetail

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType

class HistorySameOddsRequest(
    private val sportId: String,
    private val matchId: String?,
    private val typeId: IndexType,
    private val bookId: String?,
    private val tournamentId: String?,
) : ApiRequest() {
    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)
        params["sport_id"] = sportId
        // Null ids are sent as empty strings, so the server always receives every key.
        params["match_id"] = matchId ?: ""
        // Only the type value of the IndexType is put into the parameters.
        params["type_id"] = typeId.type
        params["book_id"] = bookId ?: ""
        params["tournament_id"] = tournamentId ?: ""
    }

    override fun getUrl(): String {
        return DomainState.QAPI_DOMAIN + "/new-match/detail/odds/history-same"
    }
}

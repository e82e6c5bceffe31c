/*
 * Queries same-handicap odds for a team on the QAPI domain, sending sport, match, index type, book
 * and team ids.
 */
package matchdetail

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType

class SameHandicapOddsRequest(
    private val sportId: String,
    private val matchId: String?,
    private val typeId: IndexType,
    private val bookId: String?,
    private val teamId: String?,
) : ApiRequest() {
    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)
        params["sport_id"] = sportId
        // Null ids become empty strings, so every key is always present in the request.
        params["match_id"] = matchId ?: ""
        params["type_id"] = typeId.type
        params["book_id"] = bookId ?: ""
        params["team_id"] = teamId ?: ""
    }

    override fun getUrl(): String {
        return DomainState.QAPI_DOMAIN + "/new-match/detail/odds/team/same-handicap"
    }
}

/*
 * Describes the odds book list request for one match, sent to a path on the QAPI_DOMAIN host with
 * sport, match and index-type parameters.
 */
package app.odds

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType

/**
 * 赔率列表
 */
class MatchOddsBookListRequest(
    private val matchId: String,
    private val sportId: String,
    private val typeId: IndexType,
) : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = sportId
        params["match_id"] = matchId
        // Sends typeId's type value rather than the IndexType object.
        params["type_id"] = typeId.type
    }

    override fun buildUrl(): String {
        return DomainState.QAPI_DOMAIN + "/new-match/detail/odds/book/list"
    }

}

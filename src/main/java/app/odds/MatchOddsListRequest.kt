/*
 * Describes the odds list request for one match, sending sport, match and index-type keys to a
 * QAPI_DOMAIN path; only the path differs from the book list request.
 */
package app.odds

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType

/**
 * 赔率列表
 */
class MatchOddsListRequest(
    private val matchId: String,
    private val sportId: String,
    private val typeId: IndexType,
) : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = sportId
        params["match_id"] = matchId
        params["type_id"] = typeId.type
    }

    override fun buildUrl(): String {
        return DomainState.QAPI_DOMAIN + "/new-match/detail/odds/list"
    }

}

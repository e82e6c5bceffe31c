/*
 * Describes the odds detail request for one match; it sends the same three keys as the list
 * requests but targets API_DOMAIN rather than QAPI_DOMAIN.
 */
package app.odds

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType

/**
 * 赔率详情
 */
class MatchOddsDetailRequest(
    private val matchId: String,
    private val typeId: IndexType,
    private val sportId: String,
) : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        // Base parameters go in first, so these keys overwrite any clash.
        super.addParams(params)
        params["sport_id"] = sportId
        params["match_id"] = matchId
        params["type_id"] = typeId.type
    }

    override fun buildUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/detail/odds/detail/new"
    }

}

/*
 * Requests the basketball match detail tab; the base class adds match_id and sport_id "2".
 */
package matchdetail

import com.telrelio.core.global.DomainState

class BasketballDetailTabRequest(matchId: String?) : MatchDetailRequest(matchId, "2") {
    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/basketball/detail/tab"
    }
}

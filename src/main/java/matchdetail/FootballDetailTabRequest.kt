/*
 * Requests the football match detail tab; the base class adds match_id and sport_id "1".
 */
package matchdetail

import com.telrelio.core.global.DomainState

class FootballDetailTabRequest(matchId: String?) : MatchDetailRequest(matchId, "1") {
    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/football/detail/tab"
    }
}

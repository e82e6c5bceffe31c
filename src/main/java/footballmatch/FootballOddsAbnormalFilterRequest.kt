/*
 * Requests the odds-abnormal filter path on the main API domain and adds no parameters of its own.
 */
package footballmatch

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class FootballOddsAbnormalFilterRequest : ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/football/odds-abnormal/filter"
    }
}

/*
 * Requests hot-streak detail, sending both days and partType, the latter under the key type.
 */
package app.tournament

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class HotStreakDetailRequest(
    private val days: String,
    private val partType: String
) : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // Both values are sent as given, even when empty.
        params["days"] = days
        params["type"] = partType
    }

    override fun buildUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/tournament-data/hot-streak-detail"
    }
}

/*
 * Base for match detail tab requests; each subclass supplies its URL and a fixed sport id.
 */
package matchdetail

import app.net.ApiRequest

abstract class MatchDetailRequest(
    private val matchId: String?,
    private val sportId: String,
) : ApiRequest() {
    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)
        // A null match id is left out rather than sent as empty.
        matchId?.let { params["match_id"] = it }
        params["sport_id"] = sportId
    }
}

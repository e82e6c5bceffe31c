/*
 * Requests one page of the analysis list, filtered by sport, match, price type, sort and complex
 * key. A null sport defaults to football, and the other null filters become empty strings.
 */
package app.match.analysis

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class MatchListV2Request(
    private val sportId: String?,
    private val matchId: String?,
    private val page: Int?,
    private val priceType: String,
    private val sort: String?,
    private val complexKey: String?
) : ApiRequest() {

    override fun addParams(params: java.util.HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = sportId ?: "football"
        params["match_id"] = matchId ?: ""
        params["price_type"] = priceType
        // A null page is sent as the string "1", but a given page goes in as an Int, so the
        // value's type depends on the case.
        params["page"] = page ?: "1"
        params["sort"] = sort ?: ""
        params["complex_key"] = complexKey ?: ""
    }

    override fun getUrl(): String = DomainState.API_DOMAIN + "/new-article/analyse/list-v2"
}

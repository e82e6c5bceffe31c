/*
 * Builds the match search request, sending the search text under the "option" key along with the
 * base parameters.
 */
package app.search

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class SearchMatchRequest(private val searchString: String) : ApiRequest() {


    override fun addParams(params: java.util.HashMap<String, Any>) {
        super.addParams(params)
        params["option"] = searchString
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN+"/search/match"
    }

}

/*
 * Points a parameterless request at the match search header endpoint.
 */
package app.search

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class SearchHeaderRequest() : ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN+"/search/match/header"
    }

}

/*
 * Supplies the expert wall endpoint, built on the current API domain.
 */
package app.expert

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class ExpertWallUrlProvider : ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/dv/home/expert-wall/more/base"
    }
}

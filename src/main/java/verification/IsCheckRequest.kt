/*
 * Calls the is-check endpoint, adding no parameters beyond ApiRequest's own.
 */
package verification

import com.telrelio.core.global.DomainState
import app.net.ApiRequest

class IsCheckRequest : ApiRequest() {
    override fun buildUrl(): String {
        return DomainState.API_DOMAIN + "/dv/user/is-check"
    }
}

/*
 * An ApiRequest whose URL is the API domain plus /ball-circle/all.
 */
package sport

import com.telrelio.core.global.DomainState
import app.net.ApiRequest

class CircleAllRequest : ApiRequest() {
    override fun buildUrl(): String {
        return DomainState.API_DOMAIN + "/ball-circle/all"
    }
}

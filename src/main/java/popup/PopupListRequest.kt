/*
 * Request for the popup configuration endpoint that keeps the base class's default method and
 * parameters.
 */
package popup

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class PopupListRequest : ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/common/config/popup"
    }
}

/*
 * Request to the version info endpoint that adds platform, product and the app version to the base
 * parameters.
 */
package popup

import app.net.ApiRequest
import com.telrelio.core.global.BuildInfoState
import com.telrelio.core.global.DomainState

class VersionInfoRequest : ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/common/version/info"
    }

    protected override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)
        // Platform and product are fixed string codes, sent the same on every call.
        params["platform"] = "1"
        params["product"] = "1"
        // Read from BuildInfoState each time fillParams runs.
        params["version_code"] = BuildInfoState.APP_VERSION
    }
}

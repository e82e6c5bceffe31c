/*
 * Requests the wallet recharge configuration, sending only the base parameters.
 */
package wallet

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class RechargeConfigRequest : ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/wallet/recharge/config"
    }
}

/*
 * Requests the wallet's base index data, sending only the base parameters.
 */
package wallet

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class WalletBaseInfoRequest : ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/wallet/base/index"
    }
}

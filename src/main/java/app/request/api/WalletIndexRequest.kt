/*
 * Targets the wallet index path under API_DOMAIN, adding no parameters of its own.
 */
package app.request.api

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class WalletIndexRequest: ApiRequest() {
    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/wallet/base/index"
    }
}

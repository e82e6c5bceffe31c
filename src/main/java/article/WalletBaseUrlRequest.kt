/*
 * Calls the wallet base-url endpoint with one amount parameter; a null amount is sent as 0 rather
 * than left out.
 */
package article

import com.telrelio.core.global.DomainState
import app.net.ApiRequest
import java.util.HashMap

class WalletBaseUrlRequest(
    private val amount: Int?
) : ApiRequest() {

    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)
        params["amount"] = amount ?: 0
    }

    override fun buildUrl(): String {
        return DomainState.API_DOMAIN + "/wallet/base/url"
    }
}

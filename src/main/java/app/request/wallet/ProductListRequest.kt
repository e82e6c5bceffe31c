/*
 * Fetches the product list for a pay_pid; a null id is sent as an empty string, so the key is
 * always present.
 */
package app.request.wallet

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class ProductListRequest(private val payPid : String?) : ApiRequest() {

    override fun putParams(params: HashMap<String, Any>) {
        super.putParams(params)

        params.put("pay_pid",  payPid ?: "")
    }

    override fun getUrl(): String = DomainState.API_DOMAIN + "/pay/product/list"
}

/*
 * Requests a wallet consumption order by its trade number; a null trade number is sent as an empty
 * string.
 */
package wallet

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class ConsumeOrderRequest(private val tradeNo: String?) : ApiRequest() {
    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)
        params["trade_no"] = tradeNo ?: ""
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/wallet/consume/order"
    }
}

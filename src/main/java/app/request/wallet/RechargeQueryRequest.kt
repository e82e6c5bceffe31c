/*
 * Queries a recharge by trade number; a null tradeNo is sent as an empty string rather than
 * leaving the key out.
 */
package app.request.wallet

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class RechargeQueryRequest(private val tradeNo : String?) : ApiRequest() {

    override fun putParams(params: HashMap<String, Any>) {
        super.putParams(params)

        params.put("trade_no",  tradeNo ?: "")
    }

    override fun getUrl(): String = DomainState.API_DOMAIN + "/wallet/recharge/query"
}

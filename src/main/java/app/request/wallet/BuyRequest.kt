/*
 * Posts a purchase for a pay_lid to the wallet buy endpoint.
 */
package app.request.wallet

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class BuyRequest(private val payLid : String?) : ApiRequest() {

    override fun putParams(params: HashMap<String, Any>) {
        super.putParams(params)

        // A null id becomes an empty string, so the pay_lid key is still sent.
        params.put("pay_lid",  payLid ?: "")
    }

    override fun getUrl(): String = DomainState.API_DOMAIN + "/wallet/consume/buy"

    override fun getMethod(): RequestMethod = RequestMethod.POST

}

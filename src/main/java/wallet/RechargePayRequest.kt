/*
 * Submits a recharge payment as a POST, sending either a custom amount or a preset configuration,
 * never both.
 */
package wallet

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

/**
 * 充值请求
 */
class RechargePayRequest(
    private val configId: String?,
    private val payType: String,
    private val payLid: String?,
    private val rechargeAmount: String?,
) : ApiRequest() {
    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)

        // A non-empty amount takes the custom path with only channel and amount; for example "50"
        // sends no config_id or pay_lid.
        if (rechargeAmount != null && rechargeAmount.isNotEmpty()) {
            params["channel"] = payType
            params["recharge_amount"] = rechargeAmount
        } else {
            // With a null or empty amount, the preset config and pay_lid are sent, each empty when
            // null.
            params["config_id"] = configId ?: ""
            params["channel"] = payType
            params["pay_lid"] = payLid ?: ""
        }
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/wallet/recharge/pay"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}

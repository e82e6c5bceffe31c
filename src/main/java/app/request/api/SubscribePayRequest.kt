/*
 * POSTs a subscription payment to API_DOMAIN, sending pay_pid and pay_lid after the base class
 * parameters; a null value still goes out under its key, as an empty value.
 */
package app.request.api

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

/**
 * 会员订阅支付
 */
class SubscribePayRequest(private val payPid: String?, private val payLid: String?, s: String?) :
    ApiRequest() {
    override fun putParams(params: HashMap<String, Any?>) {
        super.putParams(params)
        params["pay_pid"] = payPid ?: ""
        params["pay_lid"] = payLid ?: ""
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/member/subscribe/pay"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}

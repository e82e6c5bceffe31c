/*
 * Posts one mobile number to the send-code endpoint. The constructor argument is kept in a field
 * and sent as mobile.
 */
package verification

import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod
import app.net.ApiRequest
import java.util.HashMap

/**
 * 发送验证码请求
 */
class SendCodeRequest(mobile: String) : ApiRequest() {

    /**
     * The field starts empty, but init always overwrites it with the constructor argument before
     * fillParams can run.
     */
    private var mobile: String = ""

    init {
        this.mobile = mobile
    }

    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)
        params["mobile"] = mobile
    }

    override fun buildUrl(): String {
        return DomainState.API_DOMAIN + "/dv/user/send-code"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }

}

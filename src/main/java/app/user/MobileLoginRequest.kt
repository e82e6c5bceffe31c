/*
 * Logs in with a phone number and SMS code by POST, sending the prefix, number, code, channel and
 * bind parameters.
 */
package app.user

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

/**
 * 手机验证码登录接口（POST /login/mobile/login）
 * channel_code：渠道号
 * bind_params：绑定参数
 */
class MobileLoginRequest(
    private val mobilePrefix: Int,
    private val phoneNum: String,
    private val verifyCode: String,
    private val channelCode: String?,
    private val bindParams: String?
) : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        // mobile_prefix is stored as an Int, not as text.
        params["mobile_prefix"] = mobilePrefix
        params["mobile"] = phoneNum
        params["mobile_code"] = verifyCode
        // A null channelCode or bindParams is sent as an empty string, so all five keys are always
        // in the map.
        params["channel_code"] = channelCode ?: ""
        params["bind_params"] = bindParams ?: ""
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/login/mobile/login"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}

package app.user

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

/**
 * 微信登录接口（POST /login/wechat/login）
 *
 * @param code         微信授权码
 * @param channelCode  渠道号
 * @param bindParams   绑定参数
 * @param loginToken   登录 Token，非空时才传
 * @param mobile       手机号，与 mobileCode 同时非空时才传
 * @param mobileCode   短信验证码，与 mobile 同时非空时才传
 */
class WechatLoginRequest(
    private val code: String?,
    private val channelCode: String?,
    private val bindParams: String?,
    private val loginToken: String?,
    private val mobile: String?,
    private val mobileCode: String?
) : ApiRequest() {

    /**
     * super.addParams is not called, so only these fields are put into params.
     */
    override fun addParams(params: HashMap<String, Any>) {
        // Null code, channel and bind params become empty strings, so these keys are always
        // present.
        params["code"] = code ?: ""
        params["channel_code"] = channelCode ?: ""
        params["bind_params"] = bindParams ?: ""
        // Unlike the keys above, login_token is omitted when null or empty.
        if (!loginToken.isNullOrEmpty()) {
            params["login_token"] = loginToken
        }
        // 手机号与验证码都有时一并提交
        if (!mobile.isNullOrEmpty() && !mobileCode.isNullOrEmpty()) {
            params["mobile"] = mobile
            params["mobile_code"] = mobileCode
        }
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/login/wechat/login"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}

package app.user

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

/**
 * 手机验证码发送接口（POST /login/mobile/send_code）
 * @param mobilePrefix 手机国家代码
 * @param phoneNum 手机号码
 * @param type 验证码类型，与 scene 同时非空时才传
 * @param scene 场景，与 type 同时非空时才传
 */
class SendSmsCodeRequest(
    private val mobilePrefix: Int,
    private val phoneNum: String,
    private val type: String? = null,
    private val scene: String? = null
) : ApiRequest() {

    /**
     * super.addParams is not called, so base-class parameters are not added here.
     */
    override fun addParams(params: HashMap<String, Any>) {
        params["mobile_prefix"] = mobilePrefix
        params["mobile"] = phoneNum
        // type and scene go together: if either is null or empty, neither is sent.
        if (!type.isNullOrEmpty() && !scene.isNullOrEmpty()) {
            params["type"] = type
            params["scene"] = scene
        }
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/login/mobile/send_code"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}

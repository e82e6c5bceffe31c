/*
 * Logs in by POST with a one-key token, adding the channel and bind parameters after the shared
 * ApiRequest ones.
 */
package app.user

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

/**
 * 一键登录接口（POST /login/one-key/login）
 *
 * channel_code：渠道号
 * bind_params：绑定参数
 */
class OneKeyLoginRequest(
    private val loginToken: String,
    private val channelCode: String?,
    private val bindParams: String?
) : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["login_token"] = loginToken
        // A null channelCode or bindParams is sent as an empty string, so both keys are always
        // present; loginToken is non-null and sent as given.
        params["channel_code"] = channelCode ?: ""
        params["bind_params"] = bindParams ?: ""
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/login/one-key/login"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}

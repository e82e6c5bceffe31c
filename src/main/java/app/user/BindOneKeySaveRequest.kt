/*
 * Sends a one-key login token as login_token in a POST, after the shared ApiRequest parameters
 * have been added.
 */
package app.user

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

/**
 * 一键登录绑定保存接口（POST /user/bind-one-key/save）
 */
class BindOneKeySaveRequest(private val loginToken: String) : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // loginToken is non-null and passed as given; an empty token is not checked here.
        params["login_token"] = loginToken
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/user/bind-one-key/save"
    }

    /**
     * POST overrides the default method inherited from ApiRequest.
     */
    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}

/*
 * Logs out by POST with only ApiRequest's own parameters, since addParams is left as inherited.
 */
package app.user

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

/**
 * 退出登录接口（POST /user/logout/token）
 */
class LogoutRequest : ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/user/logout/token"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}

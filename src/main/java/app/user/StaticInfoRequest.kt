/*
 * Requests the user's static info with only the shared ApiRequest parameters and the inherited
 * method.
 */
package app.user

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 用户静态信息接口（/user/static/info）
 */
class StaticInfoRequest : ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/user/static/info"
    }
}

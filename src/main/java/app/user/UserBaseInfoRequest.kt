/*
 * Requests the user's base info; the class is open, so subclasses can reuse or replace this URL
 * and these parameters.
 */
package app.user

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 用户基础信息接口（/user/base/info）
 */
open class UserBaseInfoRequest : ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/user/base/info"
    }
}

/*
 * Points an ApiRequest at /common/config/user-state-info on API_DOMAIN, with no parameters of its
 * own.
 */
package discovery

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 说明：用户状态信息请求。<br/>
 *
 */
class UserStateInfoRequest : ApiRequest() {
    override fun getUrl(): String = DomainState.API_DOMAIN + "/common/config/user-state-info"
}

/*
 * Requests the current user's config with only the shared ApiRequest parameters, since addParams
 * is not overridden.
 */
package app.user

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 我的配置（/common/config/my）
 */
class CommonConfigRequest : ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/common/config/my"
    }
}

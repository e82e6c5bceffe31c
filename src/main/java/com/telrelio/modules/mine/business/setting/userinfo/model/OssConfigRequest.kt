/*
 * Requests the object-storage configuration; it overrides no method, so the HTTP method comes from
 * ApiRequest.
 */
package com.telrelio.modules.mine.business.setting.userinfo.model

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class OssConfigRequest : ApiRequest() {
    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/common/config/oss_store"
    }
}

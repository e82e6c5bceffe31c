package com.telrelio.modules.main.business.start.model

import com.telrelio.core.global.DomainState
import app.net.ApiRequest

/**
 * @description the class of open screen config url.
 */
class OpenScreenConfigUrl : ApiRequest() {
    override fun buildUrl(): String {
        return DomainState.API_DOMAIN + "/common/config/open-screen"
    }
}

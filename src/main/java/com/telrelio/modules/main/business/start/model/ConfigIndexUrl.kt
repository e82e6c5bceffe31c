/*
 * Builds the config index request URL by appending a fixed path to DomainState.API_DOMAIN.
 */
package com.telrelio.modules.main.business.start.model

import com.telrelio.core.global.DomainState
import app.net.ApiRequest

/**
 * 配置
 */
class ConfigIndexUrl : ApiRequest() {
    override fun buildUrl(): String {
        return DomainState.API_DOMAIN + "/common/config/index"
    }
}

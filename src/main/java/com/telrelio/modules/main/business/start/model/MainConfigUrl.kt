/*
 * Requests the remote main config from a fixed host rather than DomainState, adding the current
 * seconds so the URL varies.
 */
package com.telrelio.modules.main.business.start.model

import app.net.ApiRequest
import app.util.DateUtils

/**
 * 远程主配置文件地址
 */
class MainConfigUrl : ApiRequest() {
    override fun buildUrl(): String {
        return "http://config.example/main.json?time=${DateUtils.currentTimeSeconds()}"
    }
}

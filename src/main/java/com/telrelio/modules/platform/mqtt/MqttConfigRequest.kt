/*
 * Builds the request for this device's MQTT broker settings. The base class parameters go in
 * first, then "device_id" is added.
 */
package com.telrelio.modules.platform.mqtt

import com.telrelio.core.global.DomainState
import app.net.ApiRequest

class MqttConfigRequest(private val deviceId: String) : ApiRequest() {
    override fun getUrl(): String {
        return DomainState.Companion.API_DOMAIN + "/common/config/mqtt"
    }

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params.put("device_id", deviceId)
    }
}

/*
 * Maps a MqttConfig onto Paho connect options with a clean session, automatic reconnect, a
 * 20-second keep-alive and a 5-second connect timeout.
 */
package com.telrelio.modules.platform.mqtt

import org.eclipse.paho.client.mqttv3.MqttConnectOptions

class MqttConnectionOptions(val config: MqttConfig) {

    val options: MqttConnectOptions?

    init {
        val options = MqttConnectOptions()
        // The login name is the three parts joined by "|", e.g. type "a", key "k" and instance "i"
        // give "a|k|i".
        options.setUserName(config.type + "|" + config.accessKey + "|" + config.instanceId)
        options.setPassword(config.password?.toCharArray())
        options.setCleanSession(true)
        options.setKeepAliveInterval(20)
        options.setAutomaticReconnect(true)
        options.setMqttVersion(4)
        options.setConnectionTimeout(5)
        this.options = options
    }
}

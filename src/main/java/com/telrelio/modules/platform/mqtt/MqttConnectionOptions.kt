package com.telrelio.modules.platform.mqtt

import org.eclipse.paho.client.mqttv3.i_2

class MqttConnectionOptions(val config: MqttConfig) {

    val options: i_2?

    init {
        val options = i_2()
        options.u(config.type + "|" + config.accessKey + "|" + config.instanceId)
        options.t(config.password?.toCharArray())
        options.p(true)
        options.r(20)
        options.o(true)
        options.s(4)
        options.q(5000)
        this.options = options
    }
}

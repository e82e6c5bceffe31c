/*
 * Gson-mapped MQTT broker settings. The fields feed the server URI, the login credentials and the
 * client id when connecting.
 */
package com.telrelio.modules.platform.mqtt

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MqttConfig {
    @SerializedName("type")
    val type: String? = null

    @SerializedName("endpoint")
    val endPoint: String? = null

    @SerializedName("port")
    val port: String? = null

    @SerializedName("instance_id")
    val instanceId: String? = null

    @SerializedName("access_key")
    val accessKey: String? = null

    /**
     * The only mutable field. It becomes the client id prefix before "@@@" and the device id.
     */
    @SerializedName("group_id")
    var groupId: String? = null

    @SerializedName("password")
    val password: String? = null
}

/*
 * Gson-mapped user message envelope, where sub_type selects how data is handled.
 */
package com.telrelio.modules.platform.mqtt

import androidx.annotation.Keep

@Keep
class MqttMsgModel {
    val type: String? = null
    val sub_type: String? = null
    val data: MqttMsgItemModel? = null
}

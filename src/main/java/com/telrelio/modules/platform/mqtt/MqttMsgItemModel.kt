/*
 * Gson-mapped "data" part of a user message. toast_msg feeds the toast, and the payment fields
 * fill the analytics parameters.
 */
package com.telrelio.modules.platform.mqtt

import androidx.annotation.Keep

@Keep
class MqttMsgItemModel {
    val toast_msg: String? = null
    val item: String? = null
    val subtype: String? = null
    val orderid: String? = null
    val userid: String? = null
    val amount: String? = null

    companion object {
        const val PAY_TYPE_211 = "211"
    }
}

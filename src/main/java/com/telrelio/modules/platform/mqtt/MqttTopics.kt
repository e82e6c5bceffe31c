package com.telrelio.modules.platform.mqtt

import androidx.annotation.Keep

@Keep
class MqttTopics {

    companion object {

        // topic 头 聊天
        const val TOPIC_MATCH_CHAT = "match/chat/"

        // 各种消息
        const val TOPIC_GLOBAL = "global"

        // topic 头 用户
        const val TOPIC_USER_MSG = "global/msg/"

        // MQTT 聊天text_chat_msg
        const val MQTT_MESSAGE_TYPE_JOIN_CHAT = "join_chat_msg" // 加入聊天室
        const val MQTT_MESSAGE_TYPE_CHAT_MSG = "text_chat_msg" // 普通聊天文本信息
        const val MQTT_MESSAGE_TYPE_CHAT_REPORT = "report_chat_msg" // 聊天系统信息

        // 转随
        const val MQTT_MESSAGE_TYPE_ZS = "match_grounder_zs"

    }
}

/*
 * Routes decoded MQTT messages by topic prefix. Match chat payloads are parsed into
 * ChatTextMessageEntity and posted on a per-match LiveEventBus channel. User-topic payloads either
 * show a toast or report a payment to Umeng and AnalyticsTracker and announce it on the bus. Chat
 * parsing failures are caught here, while user-message failures reach the caller's catch in
 * MqttManager.
 */
package com.telrelio.modules.platform.mqtt

import android.text.TextUtils
import analytics.AnalyticsTracker
import com.blankj.utilcode.util.GsonUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.component.application.ApplicationUtil
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.modules.match.business.matchcommon.detail.page.chat.entity.ChatTextMessageEntity
import com.umeng.analytics.MobclickAgent
import org.json.JSONObject

class MqttMessageHandler {

    companion object {
        val instant: MqttMessageHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MqttMessageHandler()
        }
    }

    /**
     * Both prefix checks run independently. A topic of exactly "global" matches neither and is
     * dropped. For chat topics the last path segment is the match id, e.g. "match/chat/42" gives
     * "42".
     */
    fun dispatch(topic: String, msg: String) {
        if (topic.startsWith(MqttTopics.TOPIC_MATCH_CHAT)) {
            // 聊天消息
            handleChatMessage(msg, topic.split("/").last())
        }
        if (topic.startsWith(MqttTopics.TOPIC_USER_MSG)) {
            // 用户信息
            handleGlobalMessage(msg)
        }
    }

    /**
     * 聊天消息处理
     */
    private fun handleChatMessage(msg: String, matchId: String) {
        // Only payloads whose "type" is "app" are handled, and only the join, text and
        // MQTT_MESSAGE_TYPE_ZS sub-types. Others, such as report_chat_msg, are ignored. Each
        // handled payload is parsed from "data", tagged with its sub-type and posted to
        // "match/chat/<matchId>".
        try {
            val jsonObject = JSONObject(msg)
            val type = if (jsonObject.has("type")) {
                jsonObject.getString("type")
            } else {
                null
            }
            val subType = if (jsonObject.has("sub_type")) {
                jsonObject.getString("sub_type")
            } else {
                null
            }
            if (type == "app") {
                // app内部消息
                try {
                    // A missing or non-object "data" throws here and is caught below, so the
                    // message is dropped.
                    val data = jsonObject.getJSONObject("data")
                    // 根据消息类型处理
                    when (subType) {
                        MqttTopics.MQTT_MESSAGE_TYPE_JOIN_CHAT -> {
                            // 用户加入房间
                            val textMessageItem = GsonUtils.fromJson(data.toString(), ChatTextMessageEntity::class.java)
                            textMessageItem.msgType = subType
                            LiveEventBus.get<Any>("match/chat/" + matchId)
                                .post(textMessageItem)
                        }
                        MqttTopics.MQTT_MESSAGE_TYPE_CHAT_MSG -> {
                            // 文本消息
                            val textMessageItem = GsonUtils.fromJson(data.toString(), ChatTextMessageEntity::class.java)
                            textMessageItem.msgType = subType
                            LiveEventBus.get<Any>("match/chat/" + matchId)
                                .post(textMessageItem)
                        }

                        MqttTopics.MQTT_MESSAGE_TYPE_ZS -> {
                            // 个人转随
                            val textMessageItem = GsonUtils.fromJson(data.toString(), ChatTextMessageEntity::class.java)
                            textMessageItem.msgType = subType
                            LiveEventBus.get<Any>("match/chat/" + matchId)
                                .post(textMessageItem)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 用户消息处理
     */
    private fun handleGlobalMessage(msg: String) {
        // There is no try/catch here, so a Gson parse failure propagates to the caller.
        val item = GsonUtils.fromJson(msg, MqttMsgModel::class.java)
        if (item != null) {
            val subType = item.sub_type
            // For "score_notice", data.toast_msg is shown as a toast when it is not empty.
            if (subType == "score_notice") {
                // 分数通知消息
                if (!TextUtils.isEmpty(item.data?.toast_msg)) {
                    ArenaToast.toast(item.data?.toast_msg)
                }
            } else if (subType == "um_pay_info") {
                // 上报支付信息
                if (!TextUtils.isEmpty(item.data?.item)) {
                    // 参数集合
                    val params = HashMap<String, String>()
                    // Reached only when data.item is not empty. Null fields become "" so every key
                    // is present. The same map goes to Umeng's "__finish_payment" and
                    // AnalyticsTracker's "vzhan_finish_pay", and then data.subtype, or "", is
                    // posted on "event_pay_finish_type".
                    params.put("userid", item.data?.userid ?: "")
                    params.put("orderid", item.data?.orderid ?: "")
                    params.put("item", item.data?.item ?: "")
                    params.put("amount", item.data?.amount ?: "")

                    // 友盟统计
                    MobclickAgent.onEvent(
                        ApplicationUtil.getGlobalContext(),
                        "__finish_payment",
                        params
                    )

                    // 统计上报
                    AnalyticsTracker.trackEvent(
                        "vzhan_finish_pay",
                        params
                    )

                    // 支付结果通知
                    LiveEventBus
                        .get<Any>("event_pay_finish_type")
                        .post(item.data?.subtype ?: "")
                }
            }
        }
    }
}

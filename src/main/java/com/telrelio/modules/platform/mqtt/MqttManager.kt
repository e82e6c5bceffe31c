/*
 * Keeps one process-wide Paho client. connect builds it from a MqttConfig, and each incoming
 * message is decoded and handed to MqttMessageHandler.dispatch. When a connection completes, the
 * global topic is subscribed, and so is the user's message topic if someone is logged in.
 * subscribe and unsubscribe record topics in two parallel lists guarded by the topic list's lock,
 * and disconnect unsubscribes every recorded topic before closing. Errors are caught inside each
 * method rather than passed to callers.
 */
package com.telrelio.modules.platform.mqtt

import android.util.Log
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import codec.MessageDecoder
import com.telrelio.core.global.BuildInfoState
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.mine.service.UserLoginManager
import java.util.Calendar
import java.util.Random
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

class MqttManager {

    /**
     * Replaced by each connect call. While it is null, subscribe and unsubscribe send nothing to
     * the broker.
     */
    private var client: MqttClient? = null

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    private val subscribedTopics = ArrayList<String>()
    /**
     * Holds the QoS for the topic at the same index, so both lists are changed together under the
     * subscribedTopics lock.
     */
    private val subscribedQos = ArrayList<Int?>()

    companion object {
        val instance: MqttManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MqttManager()
        }

        @JvmName("instanceOf") fun getInstance(): MqttManager = instance

        // Subscribes at QoS 0 and does nothing if no client has been built.
        private fun subscribeTopic(topic: String, manager: MqttManager) {
            val topics = arrayOf<String?>(topic)
            val qos = intArrayOf(0)
            if (manager.client != null) {
                manager.client?.subscribe(topics, qos)
            }
        }

    }

    private fun buildServerUri(config: MqttConfig): String {
        return StringBuffer()
            .append("tcp://")
            .append(config.endPoint)
            .append(":")
            .append(config.port)
            .toString()
    }

    /**
     * Reads the id saved in preferences. On first use it builds one from the current milliseconds
     * followed by a random 0–99, e.g. 1234567890123 and 7 give "12345678901237", and saves it.
     */
    fun getDeviceId(): String {
        val util = MainSpManager.instance.prefs
        var deviceId = util.getNormalType<String>("key_mqtt_device_id", String::class.java, "")
        if (deviceId.isNullOrEmpty()) {
            val deviceIdBuffer = StringBuffer()
            val mills = Calendar.getInstance().getTimeInMillis()
            deviceIdBuffer.append(mills.toString())
            deviceIdBuffer.append(Random().nextInt(100).toString())
            util.saveParam("key_mqtt_device_id", deviceIdBuffer.toString())
            deviceId = deviceIdBuffer.toString()
        }
        return deviceId
    }

    fun connect(config: MqttConfig?) {
        if (config == null) {
            return
        }
        try {
            // The client id is groupId, then "@@@", then the persisted device id.
            client = MqttClient(buildServerUri(config), "${config.groupId}@@@${getDeviceId()}", MemoryPersistence())

            client?.setCallback(object : MqttCallbackExtended {
                override fun messageArrived(topic: String?, message: MqttMessage?) {
                    try {
                        val msg = MessageDecoder.decode(message.toString())
                        if (topic.isNullOrEmpty() || msg.isNullOrEmpty()) {
                            return
                        }
                        if (BuildInfoState.isDebug()) {
                            Log.i("chen", "topic:${topic} => msg:${msg}")
                        }
                        // 发送到消息处理器
                        MqttMessageHandler.instant.dispatch(topic, msg)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun connectionLost(e: Throwable?) {

                }

                // Runs after the first connect and after each automatic reconnect. A clean session
                // keeps no subscriptions, so they are made again here.
                override fun connectComplete(reconnect: Boolean, serverUri: String?) {
                    // 配置默认的订阅信息
                    subscribe(MqttTopics.TOPIC_GLOBAL)
                    val loginManager = UserLoginManager.instance
                    if (loginManager.isLoggedIn()) {
                        subscribe(MqttTopics.TOPIC_USER_MSG + loginManager.getUid())
                    }
                }

                override fun deliveryComplete(token: IMqttDeliveryToken?) {

                }
            })

            client?.connect(MqttConnectionOptions(config).options)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun disconnect() {
        try {
            synchronized(subscribedTopics) {
                for (i in subscribedTopics.indices) {
                    client?.unsubscribe(subscribedTopics[i])
                }
                subscribedTopics.clear()
                subscribedQos.clear()
            }
            client?.disconnect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun subscribe(topic: String) {
        // A topic already recorded is not added twice, but the subscribe below is still sent.
        synchronized(subscribedTopics) {
            if (!subscribedTopics.contains(topic)) {
                subscribedTopics.add(topic)
                subscribedQos.add(0)
            }
        }
        try {
            // The network subscribe runs on the single executor thread, so the caller does not
            // block and subscriptions go out in call order.
            executor.submit {
                subscribeTopic(topic, this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun unsubscribe(topic: String) {
        try {
            synchronized(subscribedTopics) {
                // The same index is removed from both lists to keep them parallel. An unrecorded
                // topic is still unsubscribed from the broker.
                val index = subscribedTopics.indexOf(topic)
                if (index >= 0) {
                    subscribedTopics.removeAt(index)
                    subscribedQos.removeAt(index)
                }
            }
            client?.unsubscribe(topic)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

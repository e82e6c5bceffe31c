package com.telrelio.modules.platform.mqtt

import com.telrelio.modules.platform.PlatformStart
import com.telrelio.shemen.start.AppStart
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.ServerSocket
import java.net.Socket

/**
 * Job 109: the MQTT session. The app asks /common/config/mqtt where the broker is and connects; a local mosquitto
 * (Debian's package, started here on a free port) stands in for the broker.
 */
@RunWith(RobolectricTestRunner::class)
class MqttLiveTest {

    private fun startBroker(port: Int, log: File): Process {
        val broker = ProcessBuilder("mosquitto", "-p", port.toString())
            .redirectErrorStream(true).redirectOutput(log).start()
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) return broker
            Thread.sleep(50)
        }
        broker.destroy()
        error("mosquitto did not start: ${log.readText()}")
    }

    /** A score notice on the user's topic global/msg/<uid> shows its toast. */
    @Test
    fun job109_userMessageShowsItsToast() {
        val port = ServerSocket(0).use { it.localPort }
        val data = AppStart.data("start", "platform")
        File(data, "common/config/mqtt.json").writeText(
            """{"type":"t","endpoint":"127.0.0.1","port":"$port","access_key":"k","instance_id":"i","group_id":"g","password":"p"}"""
        )
        val broker = startBroker(port, File(data, "mosquitto.log"))
        val start = AppStart(data)
        try {
            PlatformStart.login(7)
            PlatformStart.toMain(start)
            PlatformStart.awaitRequest(start) { it.path == "/common/config/mqtt" }

            MqttClient("tcp://127.0.0.1:$port", "server-side", MemoryPersistence()).apply {
                connect()
                // Retained, so the app gets it whenever its subscription lands.
                publish("global/msg/7", """{"sub_type":"score_notice","data":{"toast_msg":"积分+10"}}""".toByteArray(), 1, true)
                disconnect()
                close()
            }
            assertTrue(PlatformStart.awaitUntil(start) { ShadowToast.showedToast("积分+10") })
        } finally {
            MqttManager.instance.disconnect()
            PlatformStart.logout()
            start.stop()
            broker.destroy()
            broker.waitFor()
        }
    }
}

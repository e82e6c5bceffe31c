package callback

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * The MQTT client's callback under the app's method names; each Paho callback is passed on to the
 * matching one.
 */
interface MqttEventCallback : MqttCallbackExtended {

    fun onMessageArrived(topic: String?, message: MqttMessage?)

    fun onConnectionLost(e: Throwable?)

    fun onConnectComplete(reconnect: Boolean, serverUri: String?)

    fun onDeliveryComplete(token: IMqttDeliveryToken?)

    override fun messageArrived(topic: String?, message: MqttMessage?) {
        onMessageArrived(topic, message)
    }

    override fun connectionLost(cause: Throwable?) {
        onConnectionLost(cause)
    }

    override fun connectComplete(reconnect: Boolean, serverURI: String?) {
        onConnectComplete(reconnect, serverURI)
    }

    override fun deliveryComplete(token: IMqttDeliveryToken?) {
        onDeliveryComplete(token)
    }
}

package codec

/**
 * Turns an MQTT payload into the message text that MqttMessageHandler parses. Payloads arrive as
 * JSON text, so the text is the message; a blank payload carries none.
 */
object MessageDecoder {

    fun decode(payload: String?): String? {
        return if (payload.isNullOrBlank()) null else payload
    }
}

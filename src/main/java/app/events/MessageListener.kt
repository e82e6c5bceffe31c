/*
 * Extends BaseListener with one callback carrying a code, an event name and a message.
 */
package app.events

interface MessageListener : BaseListener {
    fun onEvent(code: Int, event: String, message: String)
}

/*
 * Listener contract for connection state changes that also supplies a client id on demand.
 */
package startup

interface ConnectionListener {
    fun onConnectionChanged(connected: Boolean)

    fun getClientId(): String
}

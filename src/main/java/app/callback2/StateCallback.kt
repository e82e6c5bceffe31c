/*
 * Declares a callback that receives one boolean state each time that state changes.
 */
package app.callback2

interface StateCallback {

    fun onStateChanged(state : Boolean)
}

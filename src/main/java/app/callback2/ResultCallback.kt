/*
 * Declares a single no-argument callback that signals some work has finished.
 */
package app.callback2

interface ResultCallback {

    fun onComplete()

}

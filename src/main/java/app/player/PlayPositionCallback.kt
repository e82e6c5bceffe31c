/*
 * Receives current and buffered playback positions, either of which may be null.
 */
package app.player

interface PlayPositionCallback {
    fun onCurrentPosition(position: Long?)
    fun onBufferedPosition(position: Long?)
}

/*
 * Controls a video player through its lifecycle from start to release, volume and mute, a progress
 * listener, and playing a model from a start position.
 */
package app.player

import com.telrelio.modules.home.business.video.VideoProgressCallback
import com.telrelio.modules.home.business.video.model.CommonVideoModel

interface VideoPlayer {
    fun start()
    fun resume()
    fun pause()
    fun stop()
    fun reset()
    fun release()
    fun setVolume(volume: Float)
    fun setListener(listener: VideoProgressCallback?)
    fun setMuted(muted: Boolean)
    fun play(model: CommonVideoModel?, startRangePos: Long, playItem: String)
    fun getState():Int
}

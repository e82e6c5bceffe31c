// Stand-in for the Aliyun player SDK's native player (com.aliyun.player.nativeclass), which no
// registry serves: a player that keeps its state, source, surface and position and reports state
// changes and positions to its listeners. Nothing is decoded or shown.
package com.aliyun.player.nativeclass

import android.view.Surface
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.VidAuth
import playercore.InnerPlayer

/**
 * Runs a player state machine without decoding or drawing anything, unlike the Aliyun SDK's
 * player. Prepare, start, pause, stop and reset change state at once on the caller's thread and
 * tell the state listener. The position moves only through seekToPosition, and no call here ever
 * enters STATE_COMPLETION.
 */
open class NativePlayerBase : InnerPlayer {

    private var state = STATE_IDLE
    private var dataSource: VidAuth? = null
    private var surface: Surface? = null
    private var position = 0L
    private var infoListener: IPlayer.OnInfoListener? = null
    private var stateListener: IPlayer.OnStateChangedListener? = null

    @Synchronized
    fun setOnInfoListener(listener: IPlayer.OnInfoListener?) {
        infoListener = listener
    }

    @Synchronized
    fun setOnStateChangedListener(listener: IPlayer.OnStateChangedListener?) {
        stateListener = listener
    }

    @Synchronized
    override fun bindDataSource(dataSource: VidAuth) {
        this.dataSource = dataSource
        position = 0L
        moveTo(STATE_INITIALIZED)
    }

    @Synchronized
    override fun bindSurface(surface: Surface?) {
        this.surface = surface
    }

    /** Needs a data source; without one the player stays where it is. */
    @Synchronized
    override fun prepare() {
        if (dataSource == null) return
        if (state == STATE_INITIALIZED || state == STATE_STOPPED) {
            moveTo(STATE_PREPARED)
        }
    }

    @Synchronized
    override fun start() {
        if (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_COMPLETION) {
            moveTo(STATE_STARTED)
        }
    }

    @Synchronized
    override fun pause() {
        if (state == STATE_STARTED) {
            moveTo(STATE_PAUSED)
        }
    }

    @Synchronized
    override fun stop() {
        if (state != STATE_IDLE && state != STATE_INITIALIZED) {
            moveTo(STATE_STOPPED)
        }
    }

    @Synchronized
    override fun seekToPosition(position: Long, mode: IPlayer.SeekMode) {
        if (dataSource == null) return
        this.position = maxOf(0L, position)
        infoListener?.onInfo(InfoBean(InfoCode.CurrentPosition, this.position))
    }

    @Synchronized
    override fun reset() {
        dataSource = null
        position = 0L
        moveTo(STATE_IDLE)
    }

    @Synchronized
    override fun release() {
        reset()
        surface = null
        infoListener = null
        stateListener = null
    }

    override fun releaseNow() {
        release()
    }

    private fun moveTo(newState: Int) {
        if (state == newState) return
        state = newState
        stateListener?.onStateChanged(newState)
    }

    companion object {
        const val STATE_IDLE = 0
        const val STATE_INITIALIZED = 1
        const val STATE_PREPARED = 2
        const val STATE_STARTED = 3
        const val STATE_PAUSED = 4
        const val STATE_STOPPED = 5
        const val STATE_COMPLETION = 6
    }
}

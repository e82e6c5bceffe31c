/*
 * Plays an alert sound through one shared MediaPlayer, releasing the previous player before each
 * new one so at most one is held at a time.
 */
package com.telrelio.modules.match.business.soccer.manager

import android.media.MediaPlayer
import com.telrelio.core.component.application.ApplicationUtil

/**
 * 进球提醒的提示音
 */
class SoccerGoalPushSound private constructor() {

    private var player: MediaPlayer? = null

    companion object {
        private val sound: SoccerGoalPushSound by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SoccerGoalPushSound() }

        fun getInstance(): SoccerGoalPushSound = sound
    }

    /**
     * 设置页选中某个提示音时试听
     */
    fun select(soundRes: Int) {
        play(soundRes)
    }

    /**
     * 播放提示音，null 不播放
     */
    fun play(soundRes: Int?) {
        soundRes ?: return
        val context = ApplicationUtil.getGlobalContext() ?: return
        player?.release()
        player = MediaPlayer.create(context, soundRes)?.apply {
            setOnCompletionListener {
                it.release()
                // Clears the field only if it still holds this player, so a newer player is never
                // dropped.
                if (player === it) player = null
            }
            start()
        }
    }
}

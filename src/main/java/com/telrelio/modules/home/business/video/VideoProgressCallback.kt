/*
 * onPositionChanged forwards to onProgress by default, so overriding either method receives the
 * position.
 */
package com.telrelio.modules.home.business.video

/**
 * 播放进度（毫秒）。播放器调用onPositionChanged，页面覆写它或onProgress。
 */
interface VideoProgressCallback {
    fun onPositionChanged(postion: Long) {
        onProgress(postion)
    }

    fun onProgress(progress: Long) {}
}

/*
 * Lazily created singleton, built under a lock, that maps each scene key to the view currently
 * playing in it. All null scenes are folded into one shared key.
 */
package com.telrelio.modules.home.business.video

/**
 * 列表里的视频同一时间只播一个：记住每个场景（页面）正在播的VideoPlayView，
 * 新的开始播时停掉旧的，离开页面时stopPlay停掉这个场景的视频。
 */
class VideoPlayManager private constructor() {

    companion object {
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VideoPlayManager() }

        @JvmStatic @JvmName("instanceOf")
        fun getInstance(): VideoPlayManager = instance
    }

    private val playing = HashMap<String, VideoPlayView>()

    /**
     * 当前显示的场景
     */
    var videoScene: String? = null
        private set

    fun setVideoScene(scene: String?) {
        videoScene = scene
    }

    /**
     * view开始在scene里播放，同场景里之前在播的暂停
     */
    fun onStartPlay(scene: String?, view: VideoPlayView) {
        val key = scene ?: ""
        val last = playing[key]
        // Views are compared by identity, so restarting the same view does not pause it. A
        // different view already in the scene is paused before it is replaced.
        if (last != null && last !== view) last.pause()
        playing[key] = view
    }

    fun onReleased(view: VideoPlayView) {
        // Removes every entry that points at this view, because one view can be registered under
        // several scenes.
        playing.entries.removeAll { it.value === view }
    }

    /**
     * 停掉scene里正在播的视频
     */
    fun stopPlay(scene: String?) {
        playing.remove(scene ?: "")?.pause()
    }
}

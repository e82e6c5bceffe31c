/*
 * Plays one video over a cover image. setVideoData stores the model, start position and scene.
 * resume loads the URI once per URL, seeks, hides the cover and starts a repeating one-second
 * progress task; VideoPlayManager then pauses any other view in the same scene. pause saves the
 * position and stops the task. release also stops playback, shows the cover and unregisters the
 * view. A tap toggles between resume and pause.
 */
package com.telrelio.modules.home.business.video

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.VideoView
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.home.business.video.model.CommonVideoModel

/**
 * 文章里的视频：先显示封面，resume（或列表自动播放）时从记住的位置开始播，播放中每秒回报进度，
 * pause暂停，release停止并回到封面。同一场景里只播一个（VideoPlayManager）。
 */
class VideoPlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val videoView = VideoView(context)
    private val cover = WebImageView(context)
    private val handler = Handler(Looper.getMainLooper())
    private var model: CommonVideoModel? = null
    private var startPosition = 0L
    private var scene: String? = null
    private var progressCallback: VideoProgressCallback? = null

    /**
     * Reposts itself every second while it stays scheduled, and reports only while playing.
     * Callers remove it before posting, so only one copy sits in the queue.
     */
    private val progressTask = object : Runnable {
        override fun run() {
            if (videoView.isPlaying) {
                progressCallback?.onPositionChanged(videoView.currentPosition.toLong())
            }
            handler.postDelayed(this, 1000L)
        }
    }

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        // The cover is added after the video, so it draws on top until resume hides it.
        addView(cover, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        videoView.setOnCompletionListener { handler.removeCallbacks(progressTask) }
        setOnClickListener {
            if (videoView.isPlaying) pause() else resume()
        }
    }

    /**
     * 设置视频，position是上次播放到的位置（毫秒），from是场景
     */
    fun setVideoData(video: CommonVideoModel?, position: Long, from: String?) {
        // A different model, compared by identity, releases the current playback first, so the old
        // video stops before the new one is stored.
        if (model !== video) release()
        model = video
        startPosition = position
        scene = from
        cover.setImageURI(video?.coverUrl)
    }

    fun setData(video: CommonVideoModel?, position: Long, from: String?) {
        setVideoData(video, position, from)
    }

    fun setProgressCallback(callback: VideoProgressCallback?) {
        progressCallback = callback
    }

    fun setProgressListener(callback: VideoProgressCallback?) {
        progressCallback = callback
    }

    fun resume() {
        val url = model?.videoUrl ?: return
        VideoPlayManager.getInstance().onStartPlay(scene, this)
        // The tag holds the loaded URL. A resume after a pause therefore skips reloading and
        // seeking, and continues from where playback paused.
        if (videoView.tag != url) {
            videoView.tag = url
            videoView.setVideoURI(Uri.parse(url))
            videoView.seekTo(startPosition.toInt())
        }
        cover.visibility = GONE
        videoView.start()
        handler.removeCallbacks(progressTask)
        handler.post(progressTask)
    }

    fun pause() {
        if (videoView.isPlaying) {
            // The position is saved only while playing, so a second pause keeps the value saved by
            // the first.
            startPosition = videoView.currentPosition.toLong()
            progressCallback?.onPositionChanged(startPosition)
        }
        videoView.pause()
        handler.removeCallbacks(progressTask)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A GONE cover means playback was started, so the progress task is restarted when the view
        // is attached again.
        if (cover.visibility == GONE) {
            handler.removeCallbacks(progressTask)
            handler.post(progressTask)
        }
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(progressTask)
        super.onDetachedFromWindow()
    }

    fun release() {
        pause()
        handler.removeCallbacks(progressTask)
        videoView.stopPlayback()
        // Clearing the tag forces the next resume to set the URI again and seek to startPosition.
        videoView.tag = null
        cover.visibility = VISIBLE
        VideoPlayManager.getInstance().onReleased(this)
    }
}

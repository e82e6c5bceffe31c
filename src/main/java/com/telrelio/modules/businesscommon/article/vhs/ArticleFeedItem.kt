/*
 * Video article item that remembers the last play position and whether the list chose it to play,
 * and tells an optional action listener about starts and progress.
 */
package com.telrelio.modules.businesscommon.article.vhs

import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel

/**
 * 视频文章。videoUrl是播放场景，playPosition记住上次播放到的位置，滑回来接着播。
 */
@RenderedViewHolder(CommonArticleVideoVh::class)
class ArticleFeedItem(model: CommonArticleModel?, videoScene: String?) :
    CommonArticleItem<CommonArticleModel>(model) {

    val videoUrl: String? = videoScene

    var playPosition: Long = 0L
        private set

    private var actionListener: ArticleActionListener? = null

    private var playing = false

    /**
     * 列表把这一项选为自动播放的视频
     */
    val isPlaying: Boolean
        get() = playing

    /**
     * onPlay fires only when turning on; the item redraws either way.
     */
    fun setPlaying(value: Boolean) {
        playing = value
        if (value) actionListener?.onPlay(this)
        refreshSelf()
    }

    fun setActionListener(listener: ArticleActionListener?) {
        actionListener = listener
    }

    /**
     * Stores the position without redrawing, then reports it.
     */
    fun updateProgress(progress: Long) {
        playPosition = progress
        actionListener?.onProgress(this, progress)
    }
}

package com.telrelio.modules.businesscommon.article.vhs

/**
 * 视频文章的播放事件，页面按需覆写。
 */
interface ArticleActionListener {
    /**
     * 开始播放
     */
    fun onPlay(item: ArticleFeedItem?) {}

    /**
     * 播放进度，毫秒
     */
    fun onProgress(item: ArticleFeedItem?, progress: Long) {}
}

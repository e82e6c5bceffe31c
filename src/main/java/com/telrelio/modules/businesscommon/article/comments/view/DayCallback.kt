package com.telrelio.modules.businesscommon.article.comments.view

/**
 * Taps inside the nested replies of a comment.
 */
interface DayCallback {
    /**
     * 点击一条内嵌回复
     */
    fun onReplyClick(presenter: ArticleInnerCommentPresenter?)

    /**
     * 点击"查看更多回复"
     */
    fun onMoreClick(presenter: ArticleInnerCommentMorePresenter?)
}

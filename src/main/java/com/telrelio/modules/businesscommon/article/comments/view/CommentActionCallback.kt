package com.telrelio.modules.businesscommon.article.comments.view

/**
 * Taps on a comment row. ArticleCommentItemVh calls onItemClick, onItemLongClick and
 * onReplyClick(presenter, count); each page overrides the form it names, and the defaults pass a
 * tap on to those forms, so every page hears each tap once.
 */
interface CommentActionCallback {

    /**
     * 点击评论
     */
    fun onItemClick(presenter: ArticleCommentPresenter?) {
        onCommentClick(presenter)
        onItemClick(presenter, -1)
    }

    fun onItemClick(renderItem: ArticleCommentRenderItem?, position: Int) {}

    fun onCommentClick(presenter: ArticleCommentPresenter?) {
        onReply(presenter)
    }

    fun onReply(item: ArticleCommentItemPresenter?) {}

    /**
     * 长按评论
     */
    fun onItemLongClick(presenter: ArticleCommentPresenter?) {
        onMenuClick(presenter)
    }

    fun onMenuClick(renderItem: ArticleCommentRenderItem?) {
        onSelect(renderItem)
    }

    fun onSelect(item: ArticleCommentItemPresenter?) {}

    /**
     * 点击回复按钮，count是还没显示出来的回复数
     */
    fun onReplyClick(presenter: ArticleCommentPresenter?, count: Int) {
        onReplyCountClick(presenter, count)
        onReplyAt(presenter, count)
    }

    fun onReplyCountClick(presenter: ArticleCommentPresenter?, depth: Int) {
        onReplyClick(presenter)
    }

    fun onReplyClick(presenter: ArticleCommentPresenter?) {}

    fun onReplyAt(item: ArticleCommentItemPresenter?, position: Int) {}
}

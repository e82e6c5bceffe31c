package com.telrelio.modules.businesscommon.article.comments.view

/**
 * 评论详情浮层的展开和收起
 */
interface ArticleDetailCommentRootCallback {
    /**
     * 浮层完全展开
     */
    fun onShown()

    /**
     * 浮层完全收起
     */
    fun onDismissed()
}

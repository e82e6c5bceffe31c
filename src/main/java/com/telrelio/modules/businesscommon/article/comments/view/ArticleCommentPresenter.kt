/*
 * Wraps one top-level comment with its row state: the callback, highlight and expand flags,
 * override and quoted text, nested reply items and show flags. Paired setters write the same
 * field, content merges the body and the quote on each read, and updateLikeState writes like
 * results into the model.
 */
package com.telrelio.modules.businesscommon.article.comments.view

import android.text.SpannableStringBuilder
import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.comments.model.ArticleCommentModel
import com.telrelio.modules.businesscommon.input.EmojiManager

/**
 * The comment row is named three ways by its callers; all of them are this presenter.
 */
typealias ArticleCommentItemPresenter = ArticleCommentPresenter
typealias ArticleCommentRenderItem = ArticleCommentPresenter

/**
 * 一条一级评论：内容、内嵌回复、点赞和高亮状态。
 */
@RenderedViewHolder(ArticleCommentItemVh::class)
class ArticleCommentPresenter(model: ArticleCommentModel) : BasePresenter<ArticleCommentModel>(model) {

    /**
     * Set only through bindCallback or setActionCallback, which do the same thing.
     */
    var callback: CommentActionCallback? = null
        private set

    /**
     * Backs isTwinkle and isHighlight, and is written by setTwinkle, setJustSent and the
     * isHighlight setter.
     */
    private var twinkle = false
    private var expanded = false
    private var contentText: CharSequence? = null
    private var referSpan: CharSequence? = null

    /**
     * 内嵌的回复（ArticleInnerCommentPresenter / ArticleInnerCommentMorePresenter）
     */
    var innerItems: List<Any>? = null
        private set

    /**
     * 显示回复按钮
     */
    var hasReply: Boolean = true
        private set

    /**
     * 显示"n人赞过"
     */
    var showLikeNum: Boolean = true
        private set

    /**
     * 显示内嵌回复的预览
     */
    var showReplyPreview: Boolean = true
        private set

    /**
     * 评论详情页顶部的那条一级评论，带"楼主"标记
     */
    var isOwner: Boolean = false
        private set

    /**
     * 比赛页里的评论，用另一种分隔线
     */
    var isMatch: Boolean = false

    /**
     * 高亮一下（刚发出的评论）
     */
    val isTwinkle: Boolean
        get() = twinkle

    var isHighlight: Boolean
        get() = twinkle
        set(value) {
            twinkle = value
        }

    val isExpanded: Boolean
        get() = expanded

    /**
     * 正文：指定的内容，或评论原文（解析表情），后面接被回复的评论。
     */
    val content: CharSequence?
        get() {
            // Rebuilt on each read: for example, comment 好 with quoted span 甲：hi gives 好 //甲：hi,
            // and with no quote only the body is returned.
            val text = contentText ?: EmojiManager.buildSpannable(itemData?.comment)
            val refer = referSpan
            if (refer.isNullOrEmpty()) return text
            val builder = SpannableStringBuilder()
            if (text != null) builder.append(text)
            builder.append(" //")
            builder.append(refer)
            return builder
        }

    fun bindCallback(callback: CommentActionCallback?) {
        this.callback = callback
    }

    fun setActionCallback(callback: CommentActionCallback?) {
        this.callback = callback
    }

    fun setTwinkle(value: Boolean) {
        twinkle = value
    }

    fun setJustSent(value: Boolean) {
        twinkle = value
    }

    fun setExpanded(value: Boolean) {
        expanded = value
    }

    fun setContentText(text: CharSequence?) {
        contentText = text
    }

    fun setCommentContent(text: CharSequence?) {
        contentText = text
    }

    fun setReferSpan(span: CharSequence?) {
        referSpan = span
    }

    /**
     * Dropped when previews are off; turning them back on later does not restore it, so the list
     * has to be set again.
     */
    fun setInnerList(list: List<Any>?) {
        innerItems = if (showReplyPreview) list else null
    }

    fun setShowLikeButton(show: Boolean) {
        showLikeNum = show
    }

    fun setShowReplyButton(show: Boolean) {
        hasReply = show
    }

    fun setShowReplyPreview(show: Boolean) {
        showReplyPreview = show
        // Also clears a list set earlier, so the flag and the items agree whichever of the two
        // setters runs first.
        if (!show) innerItems = null
    }

    fun setFirstComment(first: Boolean) {
        isOwner = first
    }

    /**
     * 点赞结果写回评论，只在id对得上时生效。
     */
    fun updateLikeState(articleId: String?, commentId: String?, liked: Boolean, likeNum: Int) {
        val model = itemData ?: return
        // Both ids must equal the model's, and two nulls also count as equal. A likeNum of 12 is
        // stored as the string 12.
        if (model.articleId != articleId || model.commentId != commentId) return
        model.isLike = liked
        model.likeNum = likeNum.toString()
    }
}

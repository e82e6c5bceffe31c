/*
 * Binds ArticleInnerCommentPresenter to a TextView built in code, showing its prepared text and
 * sending taps to the parent comment's onReplyClick.
 */
package com.telrelio.modules.businesscommon.article.comments.view

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh

/**
 * 一级评论下内嵌的一条回复："昵称：回复@某人：内容"，点击回复这条。
 */
class ArticleInnerCommentItemVh(context: Context, parent: ViewGroup) :
    BaseVh<ArticleInnerCommentPresenter>(TextView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setTextColor(Color.parseColor("#333333"))
        /**
         * 4dp top and bottom only, with no side padding.
         */
        val pad = DpiUtil.dp2px(4f)
        setPadding(0, pad, 0, pad)
    }) {

    override fun onBind(data: ArticleInnerCommentPresenter?, position: Int) {
        // itemView is the TextView made in the constructor, so the cast holds for every bind.
        val textView = itemView as TextView
        textView.text = data?.text
        textView.setIntervalClickListener {
            // Nothing happens when parentComment is null.
            data?.parentComment?.onReplyClick(data)
        }
    }
}

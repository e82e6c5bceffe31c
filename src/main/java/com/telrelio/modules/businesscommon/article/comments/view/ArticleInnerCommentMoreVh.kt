/*
 * Binds ArticleInnerCommentMorePresenter to a code-built TextView in the link color; it shows the
 * reply count and sends taps to the parent comment's onMoreClick.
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
import com.telrelio.modules.businessbase.utils.NumberFormatUtils

/**
 * 内嵌回复的最后一行："查看全部n条回复"，点击进入评论详情。
 */
class ArticleInnerCommentMoreVh(context: Context, parent: ViewGroup) :
    BaseVh<ArticleInnerCommentMorePresenter>(TextView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        /**
         * Same color that appendName uses for names in comment text.
         */
        setTextColor(Color.parseColor("#5D7CA6"))
        val pad = DpiUtil.dp2px(4f)
        setPadding(0, pad, 0, pad)
    }) {

    override fun onBind(data: ArticleInnerCommentMorePresenter?, position: Int) {
        val textView = itemView as TextView
        // A null presenter shows a count of 0; the number is formatted by
        // NumberFormatUtils.formatCount.
        textView.text = "查看全部${NumberFormatUtils.formatCount(data?.count ?: 0)}条回复"
        textView.setIntervalClickListener {
            // Passes this presenter, so the handler can read its count.
            data?.parentComment?.onMoreClick(data)
        }
    }
}

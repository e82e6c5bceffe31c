/*
 * Builds in code a fixed-width column with a cover image and a one-line nickname, and binds a
 * RecommendStarItem into it. A tap opens the item's article.
 */
package com.telrelio.modules.home.business.recommend.vhs

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.article4.ArticleNavigator
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import image.ImageLoader

/**
 * 明星视频封面和昵称
 */
class RecommendStarItemVh(context: Context, parent: ViewGroup) :
    BaseVh<RecommendStarItem>(LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        val width = DpiUtil.dp2px(110f)
        layoutParams = ViewGroup.MarginLayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            leftMargin = DpiUtil.dp2px(10f)
        }
        /**
         * The cover is 110 by 146dp, for example 330 by 438px at density 3.
         */
        addView(WebImageView(context), LinearLayout.LayoutParams(width, DpiUtil.dp2px(146f)))
        addView(TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setTextColor(Color.parseColor("#222222"))
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setPadding(0, DpiUtil.dp2px(4f), 0, 0)
        })
    }) {

    override fun onBind(data: RecommendStarItem?, position: Int) {
        val root = itemView as LinearLayout
        val model = data?.itemData
        // Falls back to the avatar only when coverUrl is null. An empty coverUrl string is passed
        // on as is.
        ImageLoader.loadImage(root.getChildAt(0) as WebImageView, model?.coverUrl ?: model?.avatar?.mimgUrl)
        (root.getChildAt(1) as TextView).text = model?.nickName
        // The listener is set again on every bind, so a reused holder opens the article of the
        // item it now shows.
        itemView.setIntervalClickListener {
            ArticleNavigator.openArticle(it.context, model?.articleUrl)
        }
    }
}

package com.telrelio.modules.home.business.circle.model

import android.text.SpannableStringBuilder
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.core.component.application.ApplicationUtil
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.widget.span.CenterImageSpan
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel

/**
 * 此model的作用是进行title特殊的显示(需要icon来显示)
 */
@Keep
class CircleArticleListModel : CommonArticleModel() {
    /**
     * Decorated title, built on the first call for a top article and reused afterwards.
     */
    private var titleWithIcons: CharSequence? = null

    @SerializedName("is_top")
    private var isTop: Int? = null


    override fun getTitleChar(): CharSequence? {
        if (titleWithIcons == null) {
            val context = ApplicationUtil.getGlobalContext()
            val originTitle = super.getTitleChar()
            // 非置顶或无context时不缓存，直接返回原标题
            if (!isTopTitle() || context == null) {
                return originTitle
            }
            // Two leading spaces: the icon span replaces the first (0..1), and the second
            // separates it from the title.
            val spannable = SpannableStringBuilder("  ").append(originTitle ?: "")
            val drawable = context.resources.getDrawable(R.mipmap.ball_circle_article_list_top_icon).apply {
                // The icon is 33x17 dp, converted to pixels for the current density.
                setBounds(0,0, DpiUtil.dp2px(33f), DpiUtil.dp2px(17f))
            }
            val icon = CenterImageSpan(drawable)
            spannable.setSpan(icon,
                0,1,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            titleWithIcons = spannable
        }
        return titleWithIcons
    }

    /**球圈的文章列表会有是否置顶文章的显示*/
    fun isTopTitle() = isTop != null && isTop == 1
}

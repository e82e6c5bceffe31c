/*
 * Draws a home-versus-guest per-match average as two coloured labels and two bars. The presenter's
 * expanded flag picks the pair: home_get and guest_get when true, home_loss and guest_loss when
 * false. Each value is appended to a six-character label and coloured by a span. It is then parsed
 * to a float that becomes its bar's layout weight, so the bar widths follow the ratio of the two
 * values.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import app.util.StringHelper

/**
 * 主客场均得分
 */
class ScoreSoccerStatisticsItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<ScoreSoccerStatisticsItemPresenter>(
        context,
        parent,
        R.layout.score_soccer_statistics_item_layout
    ) {

    override fun onBind(target: ScoreSoccerStatisticsItemPresenter?, position: Int) {
        target?.itemData?.let {
            // With no stats, the holder clears the labels and bars and returns, so no previous
            // bind's values remain.
            val statsInfo = it.detail_info?.stats ?: run {
                containerView!!.findViewById<TextView>(R.id.upTv).text = ""
                containerView!!.findViewById<TextView>(R.id.downTV).text = ""
                containerView!!.findViewById<View>(R.id.upLiner).layoutParams =
                    LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0f)
                containerView!!.findViewById<View>(R.id.downLiner).layoutParams =
                    LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0f)
                return
            }
            // All four labels are six characters long, which is why both spans below start at
            // index 6.
            val upContent =
                if (target.expanded) "主队场均得分" + statsInfo.home_get else "主队场均失分" + statsInfo.home_loss
            val bottomContent =
                if (target.expanded) "客队场均得分" + statsInfo.guest_get else "客队场均失分" + statsInfo.guest_loss
            val upNumber = if (target.expanded) statsInfo.home_get else statsInfo.home_loss
            val bottomNumber =
                if (target.expanded) statsInfo.guest_get else statsInfo.guest_loss

            val spannableStart = upContent.trim()
            val upSpannableString = SpannableString(spannableStart)
            val spanColor = ColorUtils.getColorInt(R.color.c_EF5555)
            val foregroundColorSpan = ForegroundColorSpan(spanColor)
            // The span covers just the appended number: home_get "1.5" gives "主队场均得分1.5", coloured
            // from 6 to 9. The flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at
            // either edge stays uncoloured.
            upSpannableString.setSpan(foregroundColorSpan, 6, 6 + (upNumber?.length ?: 0), 33)

            val spannableBottom = bottomContent.trim()
            val bottomSpannableString = SpannableString(spannableBottom)
            val spanColor1 = ColorUtils.getColorInt(R.color.c_169AFF)
            val foregroundColorSpan1 = ForegroundColorSpan(spanColor1)
            bottomSpannableString.setSpan(
                foregroundColorSpan1,
                6,
                6 + (bottomNumber?.length ?: 0),
                33
            )

            containerView!!.findViewById<TextView>(R.id.upTv).text = upSpannableString
            containerView!!.findViewById<TextView>(R.id.downTV).text = bottomSpannableString
            // A null value, or one for which parseFloat returns null, counts as 0f and gives its
            // bar zero weight.
            val upCount = StringHelper.parseFloat(upNumber) ?: 0f
            val bottomCount = StringHelper.parseFloat(bottomNumber) ?: 0f
            // Width 0 with weight upCount lets the LinearLayout parent size the bar by its share
            // of the weights: up 3.0 and down 1.0 split the free width 3 to 1.
            val upParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, upCount)
            containerView!!.findViewById<View>(R.id.upLiner).layoutParams = upParams
            // When the guest weight is 0 the home bar is the only one with width, so it takes the
            // radius4 drawable instead of the split-corner one; the guest branch below mirrors
            // this.
            if (bottomCount == 0f) {
                containerView!!.findViewById<View>(R.id.upLiner).background =
                    ContextCompat.getDrawable(context, R.drawable.common_bg_ef5555_radius4)
            } else {
                containerView!!.findViewById<View>(R.id.upLiner).background =
                    ContextCompat.getDrawable(context, R.drawable.common_bg_ef5555_radius_4_0_0_4)
            }

            if (upCount == 0f) {
                containerView!!.findViewById<View>(R.id.downLiner).background =
                    ContextCompat.getDrawable(context, R.drawable.common_bg_1696ff_radius4)
            } else {
                containerView!!.findViewById<View>(R.id.downLiner).background =
                    ContextCompat.getDrawable(context, R.drawable.common_bg_1696ff_radius_0_4_4_0)
            }

            // The 2dp start margin keeps a gap between the bars and is taken out before the
            // weights share the remaining width.
            val downParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, bottomCount).apply {
                marginStart = DpiUtil.dp2px(2f)
            }
            containerView!!.findViewById<View>(R.id.downLiner).layoutParams = downParams
        }
    }
}

package com.telrelio.modules.match.business.basket.detail.liveevent.partsummary

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.match_basket_detail_live_head_table_item.*
import match.basket.table.BasketTableLinePresenter

/**
 * One score row for a team: logo, name, four period scores, overtime and total. Each score column
 * is coloured by that team's win flag for the column.
 */
class ItemTableLineItemVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<BasketTableLinePresenter>(context, parent, R.layout.match_basket_detail_live_head_table_item) {

    override fun onBind(data: BasketTableLinePresenter?, position: Int) {
        // Only a row flagged as playing shows the bottom line and uses the first background. Any
        // other row, including a null presenter, hides the line and uses the second background.
        if (data?.isPlaying == true) {
            liveBottomLine.visibility = View.VISIBLE
            liveHeadTableRoot.setBackgroundResource(R.drawable.common_bg_white_stroke_ededed_radius_0_0_6_6)
        } else {
            liveBottomLine.visibility = View.GONE
            liveHeadTableRoot.setBackgroundResource(R.drawable.common_bg_white_stroke_ededed_radius_0)
        }

        column1Logo.setImageURI(data?.teamLogoUrl)
        // A missing name or score falls back to "-", so a null presenter shows a row of dashes.
        column1Title.text = data?.teamName ?: "-"

        column2Title.text = data?.period1Score ?: "-"
        column3Title.text = data?.period2Score ?: "-"
        column4Title.text = data?.period3Score ?: "-"
        column5Title.text = data?.period4Score ?: "-"
        column6Title.text = data?.overtimeScore ?: "-"
        column7Title.text = data?.totalScore ?: "-"

        // A column gets c_333333 only when its win flag is exactly true. A false or null flag, or
        // a null presenter, gives c_8F8F8F. For example, period1Win = null leaves column 2 in
        // c_8F8F8F.
        column2Title.setTextColor(ColorUtils.getColorInt(if (data?.period1Win == true) R.color.c_333333 else R.color.c_8F8F8F))
        column3Title.setTextColor(ColorUtils.getColorInt(if (data?.period2Win == true) R.color.c_333333 else R.color.c_8F8F8F))
        column4Title.setTextColor(ColorUtils.getColorInt(if (data?.period3Win == true) R.color.c_333333 else R.color.c_8F8F8F))
        column5Title.setTextColor(ColorUtils.getColorInt(if (data?.period4Win == true) R.color.c_333333 else R.color.c_8F8F8F))
        column6Title.setTextColor(ColorUtils.getColorInt(if (data?.overtimeWin == true) R.color.c_333333 else R.color.c_8F8F8F))
        column7Title.setTextColor(ColorUtils.getColorInt(if (data?.totalWin == true) R.color.c_333333 else R.color.c_8F8F8F))
    }
}

/*
 * Shows one row that compares a home and an away statistic: a title, two values and a unit label
 * beside each value. The constructor inflates the row layout into this view. setViewData fills the
 * two values, takes the title and units from the type key, and colors each side from
 * NumberFormatUtils.compareSignedFloat on the raw value strings. No child views are cached in
 * fields; each call looks them up with findViewById, so one instance can be refilled any number of
 * times.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.telrelio.core.resources.ColorUtils
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.utils.NumberFormatUtils

/**
 * Has only a Context constructor, so it is created from code rather than from XML attributes.
 */
class NewDataTeamCompareView: ConstraintLayout {

    constructor(context: Context):super(context) {
        // Passing this as the root attaches the inflated children directly to this
        // ConstraintLayout, which is where the later findViewById calls look for them.
        LayoutInflater.from(context).inflate(R.layout.new_data_team_compare_item_view_layout,this)
    }

    /**
     * A null homeValue or awayValue is passed straight to setText, which leaves that value blank;
     * the comparison below still receives the null.
     */
    fun setViewData(type:String,homeValue:String?,awayValue:String?) {
        this.findViewById<TextView>(R.id.newDataCompareHomeValue).text = homeValue
        this.findViewById<TextView>(R.id.newDataCompareAwayValue).text = awayValue
        // Eleven keys are recognised, and each one sets the title and the same unit on both sides.
        // For example, "avg_corner" sets the title 场均角球 with unit 个 on both sides, and
        // "avg_yellow" sets 场均黄牌 with 张. A key outside the list leaves the title and unit texts as
        // the layout or an earlier call left them.
        when (type) {
            "avg_ball_possession"->{
                this.findViewById<TextView>(R.id.newDataCompareItemTitle).text = "场均控球率"
                this.findViewById<TextView>(R.id.newDataCompareHomeUnit).text = "%"
                this.findViewById<TextView>(R.id.newDataCompareAwayUnit).text = "%"
            }
            "avg_score"->{
                this.findViewById<TextView>(R.id.newDataCompareItemTitle).text = "场均进球"
                this.findViewById<TextView>(R.id.newDataCompareHomeUnit).text = "球"
                this.findViewById<TextView>(R.id.newDataCompareAwayUnit).text = "球"
            }
            "avg_lose_score"->{
                this.findViewById<TextView>(R.id.newDataCompareItemTitle).text = "场均失球"
                this.findViewById<TextView>(R.id.newDataCompareHomeUnit).text = "球"
                this.findViewById<TextView>(R.id.newDataCompareAwayUnit).text = "球"
            }
            "avg_danger_attack"->{
                this.findViewById<TextView>(R.id.newDataCompareItemTitle).text = "场均危险进攻"
                this.findViewById<TextView>(R.id.newDataCompareHomeUnit).text = "次"
                this.findViewById<TextView>(R.id.newDataCompareAwayUnit).text = "次"
            }
            "avg_goal_kick"->{
                this.findViewById<TextView>(R.id.newDataCompareItemTitle).text = "场均射门"
                this.findViewById<TextView>(R.id.newDataCompareHomeUnit).text = "次"
                this.findViewById<TextView>(R.id.newDataCompareAwayUnit).text = "次"
            }
            "avg_attack"->{
                this.findViewById<TextView>(R.id.newDataCompareItemTitle).text = "场均进攻"
                this.findViewById<TextView>(R.id.newDataCompareHomeUnit).text = "次"
                this.findViewById<TextView>(R.id.newDataCompareAwayUnit).text = "次"
            }
            "avg_corner"->{
                this.findViewById<TextView>(R.id.newDataCompareItemTitle).text = "场均角球"
                this.findViewById<TextView>(R.id.newDataCompareHomeUnit).text = "个"
                this.findViewById<TextView>(R.id.newDataCompareAwayUnit).text = "个"
            }
            "avg_half_corner"->{
                this.findViewById<TextView>(R.id.newDataCompareItemTitle).text = "场均半场角球"
                this.findViewById<TextView>(R.id.newDataCompareHomeUnit).text = "个"
                this.findViewById<TextView>(R.id.newDataCompareAwayUnit).text = "个"
            }
            "avg_yellow"->{
                this.findViewById<TextView>(R.id.newDataCompareItemTitle).text = "场均黄牌"
                this.findViewById<TextView>(R.id.newDataCompareHomeUnit).text = "张"
                this.findViewById<TextView>(R.id.newDataCompareAwayUnit).text = "张"
            }
            "avg_red"->{
                this.findViewById<TextView>(R.id.newDataCompareItemTitle).text = "场均红牌"
                this.findViewById<TextView>(R.id.newDataCompareHomeUnit).text = "张"
                this.findViewById<TextView>(R.id.newDataCompareAwayUnit).text = "张"
            }
            "avg_oppo_goal_kick"->{
                this.findViewById<TextView>(R.id.newDataCompareItemTitle).text = "场均对手射门"
                this.findViewById<TextView>(R.id.newDataCompareHomeUnit).text = "次"
                this.findViewById<TextView>(R.id.newDataCompareAwayUnit).text = "次"
            }

        }
        // Each side's value and unit always get the same color, so they read as one piece. All
        // four colors are set again in every branch, so a reused row never keeps a highlight from
        // an earlier call.
        when (NumberFormatUtils.compareSignedFloat(homeValue,awayValue)) {
            // Result 1 leaves home in the neutral c_4E5162 and marks the away side c_1678FC.
            1->{
                this.findViewById<TextView>(R.id.newDataCompareHomeValue).setTextColor(ColorUtils.getColorInt(R.color.c_4E5162))
                this.findViewById<TextView>(R.id.newDataCompareHomeUnit).setTextColor(ColorUtils.getColorInt(R.color.c_4E5162))
                this.findViewById<TextView>(R.id.newDataCompareAwayValue).setTextColor(ColorUtils.getColorInt(R.color.c_1678FC))
                this.findViewById<TextView>(R.id.newDataCompareAwayUnit).setTextColor(ColorUtils.getColorInt(R.color.c_1678FC))
            }
            // Result 2 is the mirror case: home is marked c_EF5555 and away is neutral.
            2->{
                this.findViewById<TextView>(R.id.newDataCompareHomeValue).setTextColor(ColorUtils.getColorInt(R.color.c_EF5555))
                this.findViewById<TextView>(R.id.newDataCompareHomeUnit).setTextColor(ColorUtils.getColorInt(R.color.c_EF5555))
                this.findViewById<TextView>(R.id.newDataCompareAwayValue).setTextColor(ColorUtils.getColorInt(R.color.c_4E5162))
                this.findViewById<TextView>(R.id.newDataCompareAwayUnit).setTextColor(ColorUtils.getColorInt(R.color.c_4E5162))
            }
            else->{
                // Any other result, such as a tie, leaves both sides in the neutral color.
                this.findViewById<TextView>(R.id.newDataCompareHomeValue).setTextColor(ColorUtils.getColorInt(R.color.c_4E5162))
                this.findViewById<TextView>(R.id.newDataCompareHomeUnit).setTextColor(ColorUtils.getColorInt(R.color.c_4E5162))
                this.findViewById<TextView>(R.id.newDataCompareAwayValue).setTextColor(ColorUtils.getColorInt(R.color.c_4E5162))
                this.findViewById<TextView>(R.id.newDataCompareAwayUnit).setTextColor(ColorUtils.getColorInt(R.color.c_4E5162))
            }
        }
    }
}

/*
 * Binds one row of a soccer stats comparison. The presenter's techType picks which pair of home
 * and away averages (normal and recent) fills the row and its title. onBind writes both raw values
 * into text views. It then calls parseStatue for each side, which turns the pair into a signed
 * percentage change with the normal average as the base. Views are looked up on every bind, and
 * nothing is cached between binds.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import java.util.Locale
import kotlin.math.abs

class TechStateItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<TechStateItemPresenter>(context, parent, R.layout.tech_state_item_vh_layout) {
    @SuppressLint("SetTextI18n")
    private fun parseStatue(value1: String?, value2: String?, view: TextView, concede: Boolean) {
        var fvalue1 = value1?.toFloatOrNull()
        var fvalue2 = value2?.toFloatOrNull()
        if (fvalue1 != null && fvalue2 != null) {
            // Equal values short-circuit to "0%", which also avoids dividing 0 by 0 when both are
            // zero.
            if (fvalue1 == fvalue2) {
                view.text = "0%"
                view.setTextColor(ColorUtils.getColorInt(R.color.c_4E5162))
            } else {
                var statusTxt = "-"
                if (fvalue1 <= fvalue2) {
                    view.setTextColor(ColorUtils.getColorInt(R.color.c_EF5555))
                    statusTxt = "+"
                } else {
                    view.setTextColor(ColorUtils.getColorInt(R.color.c_07B588))
                }
                var result: Float
                if (concede) {
                    // A zero divisor would give infinity, so both values become 1 and the sign is
                    // dropped, which makes the result 0 and the text "0%".
                    if (fvalue2 == 0f) {
                        fvalue1 = 1f
                        fvalue2 = 1f
                        statusTxt = ""
                    }
                    view.setTextColor(ColorUtils.getColorInt(R.color.c_4E5162))
                    // Example: value1 1.5 and value2 1.0 give 0.5*100/1.0 = 50 with sign "-",
                    // shown as "-50%".
                    result = (abs(fvalue1 - fvalue2) * 100) / fvalue2
                } else {
                    if (fvalue1 == 0f) {
                        fvalue1 = 1f
                        fvalue2 = 1f
                        statusTxt = ""
                    }
                    view.setTextColor(ColorUtils.getColorInt(R.color.c_4E5162))
                    // Example: value1 2.0 and value2 2.5 give 0.5*100/2.0 = 25, shown as "+25%".
                    result = (abs(fvalue1 - fvalue2) * 100) / fvalue1
                }
                // statusTxt is spliced into the format pattern itself; %.0f rounds to a whole
                // number and %% prints a literal percent sign.
                view.text = String.format(Locale.CHINA, "$statusTxt%.0f%%", result)
            }
        } else {
            view.text = "-"
            view.setTextColor(ColorUtils.getColorInt(R.color.c_4E5162))
        }

    }

    override fun onBind(data: TechStateItemPresenter?, position: Int) {
        // A null presenter or itemData returns early and leaves the row showing whatever it last
        // displayed.
        val itemData = data?.itemData ?: return
        var techType = data?.techType

        // Any other techType also leaves the views untouched. Each branch throws if containerView
        // or a looked-up view is null, because of !!.
        when (techType) {//1 积分 2 进球 3 丢球
            1 -> {
                containerView?.findViewById<TextView>(R.id.techStateTitle)!!.text = "场均积分"
                containerView?.findViewById<TextView>(R.id.techStateTotal)!!.text =
                    itemData.home?.total_normal_score_avg ?: "-"
                containerView?.findViewById<TextView>(R.id.techStateRecent)!!.text =
                    itemData.home?.total_recent_score_avg ?: "-"
                // The normal average is passed first, so it is the base of the percentage and a
                // higher recent value shows "+".
                parseStatue(
                    itemData.home?.total_normal_score_avg, itemData.home?.total_recent_score_avg,
                    containerView?.findViewById<TextView>(R.id.techState)!!,
                    false
                )
                containerView?.findViewById<TextView>(R.id.awayTechStateTotal)!!.text =
                    itemData.away?.total_normal_score_avg ?: "-"
                containerView?.findViewById<TextView>(R.id.awayTechStateRecent)!!.text =
                    itemData.away?.total_recent_score_avg ?: "-"
                parseStatue(
                    itemData.away?.total_normal_score_avg, itemData.away?.total_recent_score_avg,
                    containerView?.findViewById<TextView>(R.id.awayTechState)!!,
                    false
                )
            }
            2 -> {
                containerView?.findViewById<TextView>(R.id.techStateTitle)!!.text = "场均进球"
                containerView?.findViewById<TextView>(R.id.techStateTotal)!!.text =
                    itemData.home?.total_normal_goal_avg ?: "-"
                containerView?.findViewById<TextView>(R.id.techStateRecent)!!.text =
                    itemData.home?.total_recent_goal_avg ?: "-"
                parseStatue(
                    itemData.home?.total_normal_goal_avg, itemData.home?.total_recent_goal_avg,
                    containerView?.findViewById<TextView>(R.id.techState)!!,
                    false
                )
                containerView?.findViewById<TextView>(R.id.awayTechStateTotal)!!.text =
                    itemData.away?.total_normal_goal_avg ?: "-"
                containerView?.findViewById<TextView>(R.id.awayTechStateRecent)!!.text =
                    itemData.away?.total_recent_goal_avg ?: "-"
                parseStatue(
                    itemData.away?.total_normal_goal_avg, itemData.away?.total_recent_goal_avg,
                    containerView?.findViewById<TextView>(R.id.awayTechState)!!,
                    false
                )
            }
            3 -> {
                containerView?.findViewById<TextView>(R.id.techStateTitle)!!.text = "场均丢球"
                containerView?.findViewById<TextView>(R.id.techStateTotal)!!.text =
                    itemData.home?.total_normal_concede_avg ?: "-"
                containerView?.findViewById<TextView>(R.id.techStateRecent)!!.text =
                    itemData.home?.total_recent_concede_avg ?: "-"
                // The arguments are swapped here and concede is true, so the normal average stays
                // the divisor but a higher recent value shows "-".
                parseStatue(
                    itemData.home?.total_recent_concede_avg, itemData.home?.total_normal_concede_avg,
                    containerView?.findViewById<TextView>(R.id.techState)!!, true
                )
                containerView?.findViewById<TextView>(R.id.awayTechStateTotal)!!.text =
                    itemData.away?.total_normal_concede_avg ?: "-"
                containerView?.findViewById<TextView>(R.id.awayTechStateRecent)!!.text =
                    itemData.away?.total_recent_concede_avg ?: "-"
                parseStatue(
                    itemData.away?.total_recent_concede_avg, itemData.away?.total_normal_concede_avg,
                    containerView?.findViewById<TextView>(R.id.awayTechState)!!, true
                )

            }
        }
    }
}

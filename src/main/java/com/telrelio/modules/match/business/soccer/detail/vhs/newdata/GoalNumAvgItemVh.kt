/*
 * Shows one row of average goals scored and conceded for the home and away teams, choosing the
 * total, home or away fields by the presenter's index.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh

/**
 * 场均进失球一行：index 1 全部、2 主场、3 客场
 */
class GoalNumAvgItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<GoalNumAvgPresenter>(TextView(context)) {

    override fun onBind(data: GoalNumAvgPresenter?, position: Int) {
        val home = data?.itemData?.home
        // Index 1 picks the total fields and index 2 the home fields; any other index, null
        // included, gives the away row.
        val away = data?.itemData?.away
        (itemView as TextView).text = when (data?.index) {
            // Each team shows scored/conceded averages, for example "全部  1.5/0.8  1.2/1.4", with
            // "-" for any missing value.
            1 -> "全部  ${home?.total_normal_in_goal_avg ?: "-"}/${home?.total_normal_loss_goal_avg ?: "-"}  ${away?.total_normal_in_goal_avg ?: "-"}/${away?.total_normal_loss_goal_avg ?: "-"}"
            2 -> "主场  ${home?.home_normal_in_goal_avg ?: "-"}/${home?.home_normal_loss_goal_avg ?: "-"}  ${away?.home_normal_in_goal_avg ?: "-"}/${away?.home_normal_loss_goal_avg ?: "-"}"
            else -> "客场  ${home?.away_normal_in_goal_avg ?: "-"}/${home?.away_normal_loss_goal_avg ?: "-"}  ${away?.away_normal_in_goal_avg ?: "-"}/${away?.away_normal_loss_goal_avg ?: "-"}"
        }
    }
}

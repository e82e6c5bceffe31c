/*
 * Shows one row of average first-goal times for the home and away teams, choosing the total, home
 * or away fields by the presenter's index.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh

/**
 * 首球平均时间一行：index 1 全部、2 主场、3 客场
 */
class FirstGoalAvgTimeItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<FirstGoalAvgTimePresenter>(TextView(context)) {

    override fun onBind(data: FirstGoalAvgTimePresenter?, position: Int) {
        val home = data?.itemData?.home
        val away = data?.itemData?.away
        (itemView as TextView).text = when (data?.index) {
            // Each team shows scored/conceded, for example "全部  23/31  40/18", and any missing
            // value shows "-".
            1 -> "全部  ${home?.total_scored_first_time_avg ?: "-"}/${home?.total_conceded_first_time_avg ?: "-"}  ${away?.total_scored_first_time_avg ?: "-"}/${away?.total_conceded_first_time_avg ?: "-"}"
            2 -> "主场  ${home?.home_scored_first_time_avg ?: "-"}/${home?.home_conceded_first_time_avg ?: "-"}  ${away?.home_scored_first_time_avg ?: "-"}/${away?.home_conceded_first_time_avg ?: "-"}"
            else -> "客场  ${home?.away_scored_first_time_avg ?: "-"}/${home?.away_conceded_first_time_avg ?: "-"}  ${away?.away_scored_first_time_avg ?: "-"}/${away?.away_conceded_first_time_avg ?: "-"}"
        }
    }
}

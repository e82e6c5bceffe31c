/*
 * Binds one recent-hit entry into a row. The tournament, match time, team names and normal-time
 * scores come from base_info, and the odds text comes from predict_info.rec_vs_hit_odds. When data
 * or its item is missing, the method returns before touching any view.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import app.util.DateUtils
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class ScoreRecentHitItemVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<ScoreRecentHitItemPresenter>(
    context,
    parent,
    R.layout.score_recent_hit_item_layout,
) {

    override fun onBind(data: ScoreRecentHitItemPresenter?, position: Int) {
        data ?: return
        val itemData = data.getItemData() ?: return

        containerView?.findViewById<TextView>(R.id.recentItemTournament)!!.text =
            itemData?.base_info?.tournament_name
        // The string template turns match_time into text before it is handed to
        // DateUtils.formatMonthDayTime.
        containerView?.findViewById<TextView>(R.id.recentItemTime)!!.text =
            DateUtils.formatMonthDayTime("${itemData?.base_info?.match_time}")
        containerView?.findViewById<TextView>(R.id.recentItemHomeName)!!.text =
            itemData?.base_info?.home_team_name
        containerView?.findViewById<TextView>(R.id.recentItemAwayName)!!.text =
            itemData?.base_info?.away_team_name

        // Only the normal-time score fields are shown, each written directly into its own view.
        containerView?.findViewById<TextView>(R.id.recentItemHomeScore)!!.text =
            itemData?.base_info?.home_team_normal_time_score
        containerView?.findViewById<TextView>(R.id.recentItemAwayScore)!!.text =
            itemData?.base_info?.away_team_normal_time_score
        // The odds come from predict_info, not base_info, and are shown unformatted.
        containerView?.findViewById<TextView>(R.id.recentItemMultiple)!!.text =
            itemData?.predict_info?.rec_vs_hit_odds

    }

}

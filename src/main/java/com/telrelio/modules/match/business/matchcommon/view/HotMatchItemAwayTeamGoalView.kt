/*
 * Builds one away-team goal line in code. It inflates its layout into itself, then shows the
 * player name and goal time text next to a fixed ball icon.
 */
package com.telrelio.modules.match.business.matchcommon.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.modules.R
import com.telrelio.modules.match.business.hot.model.HotMatchTeamGoalModel

/**
 * Description: 客队进球 view
 *
 */
class HotMatchItemAwayTeamGoalView(
    info: HotMatchTeamGoalModel,
    context: Context?
) : LinearLayout(context) {

    init {
        // With this view as root the layout is attached here, so the findViewById calls below can
        // find its children.
        LayoutInflater.from(context).inflate(R.layout.hot_match_item_away_team_goal_view_layout, this)
        findViewById<TextView>(R.id.hotMatchAwayGoalItemTitle).text = info.player_name+" "+info.time_show
        findViewById<ImageView>(R.id.hotMatchAwayGoalItemIcon).setImageResource(R.mipmap.match_detail_live_icon_ball)
    }
}

/*
 * Builds one home-team goal line in code. It inflates hot_match_item_goal_view into itself and
 * shows player_name and time_show, joined by a space, beside the ball icon.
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
 * Description: 主队进球 view
 *
 */
class HotMatchItemHomeTeamGoalView(
    info: HotMatchTeamGoalModel,
    context: Context?
) : LinearLayout(context) {

    init {
        // Inflating must come first, because the lookups below need the attached children.
        LayoutInflater.from(context).inflate(R.layout.hot_match_item_goal_view, this)
        findViewById<TextView>(R.id.hotMatchGoalItemTitle).text = info.player_name+" "+info.time_show
        findViewById<ImageView>(R.id.hotMatchGoalItemIcon).setImageResource(R.mipmap.match_detail_live_icon_ball)
    }
}

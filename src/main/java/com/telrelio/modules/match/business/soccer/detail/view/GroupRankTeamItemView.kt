/*
 * A single row of a group ranking table; its layout is inflated into this LinearLayout once, in
 * `init`. `setViewData` chooses a background from the row position and the team, then fills the
 * position, logo, name, matches, W/D/L, goals, goal difference and points from a TeamRankModel.
 * All values are shown as given, and only the position is parsed.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.model.TeamRankModel

class GroupRankTeamItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,

    ) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.group_rank_team_item_vh_layout, this)

    }


    /***
     * @param model 数据
     * @param homeId 主队id
     * @param awayId 客队id
     */
    fun setViewData(model : TeamRankModel,homeId : String?,awayId: String?){
        // A null or non-numeric position counts as 0. Only 0 and 1 set a colour, so a row at "2"
        // keeps whatever background it already had.
        when(model.position?.toIntOrNull() ?: 0){
            0 -> setBackgroundColor(ColorUtils.getColor(R.color.c_F6F8F9))
            1 -> setBackgroundColor(ColorUtils.getColor(R.color.c_white))
        }
        // This runs after the position colour, so a matching home or away team overrides it. The
        // `when` takes the first match, so when both ids are equal the home colour wins.
        when(model.team_id){
            homeId -> setBackgroundColor(Color.parseColor("#14ff5f58"))
            awayId -> setBackgroundColor(Color.parseColor("#14169aff"))
        }
        findViewById<TextView>(R.id.group_rank_team_position).text = model.position
        findViewById<WebImageView>(R.id.group_rank_team_img).setImageURI(model.team_logo_url)
        findViewById<TextView>(R.id.group_rank_team_name).text = model.team_cn
        findViewById<TextView>(R.id.group_rank_team_matches).text = model.matches_count
        // For example, win 3, draw 1 and loss 2 display as "3/1/2".
        val spf = StringBuilder()
            .append(model.win_count)
            .append("/")
            .append(model.draw_count)
            .append("/")
            .append(model.loss_count)

        findViewById<TextView>(R.id.group_rank_team_spf).text = spf
        findViewById<TextView>(R.id.group_rank_team_goal_loss).text = model.goals
        findViewById<TextView>(R.id.group_rank_team_pure).text = model.goal_diff
        findViewById<TextView>(R.id.group_rank_team_score).text = model.points

    }


}

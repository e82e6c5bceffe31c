/*
 * Builds one team's header for the head-to-head list. In init it inflates a layout into this
 * LinearLayout, then fills the logo, name and result views from the constructor arguments.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R

/**
 * 对战记录各个队伍的小视图
 */
class MatchRecentTeamTitleView(
    context: Context?,
    val teamLogo: String?,
    val teamName: String?,
    val result: SpannableStringBuilder?
) : LinearLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.match_recent_battle_team_title_layout, this)

        val logo = findViewById<WebImageView>(R.id.matchRecentTeamLogo)
        logo.setImageURI(teamLogo)

        // Names longer than five characters are cut to five plus an ellipsis; a null name counts
        // as length 0 and is set unchanged.
        findViewById<TextView>(R.id.matchRecentTeamTitle).text =
            if (teamName?.length?:0 > 5) {
                "${teamName?.substring(0, 5)}..."
            } else {
                teamName
            }

        findViewById<TextView>(R.id.matchRecentTeamSub).text = result
    }

}

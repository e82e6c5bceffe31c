/*
 * Binds a presenter's title and subtitle into the two text views of the team-title layout.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 * 比赛历史对战球队标题Holder
 */
class MatchRecentTeamTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchRecentTeamTitlePresenter>(context, parent, R.layout.match_recent_battle_team_title_layout) {


    override fun onBind(data: MatchRecentTeamTitlePresenter?, position: Int) {

        // A null presenter is not returned early; both texts are simply set to null.
        containerView?.findViewById<TextView>(R.id.matchRecentTeamTitle)!!.text = data?.title
        containerView?.findViewById<TextView>(R.id.matchRecentTeamSub)!!.text = data?.subtitle
    }
}

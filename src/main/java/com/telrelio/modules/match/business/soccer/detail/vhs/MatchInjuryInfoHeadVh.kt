/*
 * Binds a team header row with an image and a team name, read through null-safe calls so a null
 * presenter still binds.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class MatchInjuryInfoHeadVh(val context: Context,parent:ViewGroup):BaseVh<MatchInjuryInfoHeadPresenter>(context,parent,R.layout.match_line_up_injury_team_head) {
    override fun onBind(data: MatchInjuryInfoHeadPresenter?, position: Int) {
        // Glide is given injuryDesc as the image source for the team logo view.
        Glide.with(itemView.context).load(data?.injuryDesc).into(containerView.findViewById<ImageView>(R.id.ivTeamLogo))
        containerView.findViewById<TextView>(R.id.tvTeamName).text = data?.injuryTitle
    }
}

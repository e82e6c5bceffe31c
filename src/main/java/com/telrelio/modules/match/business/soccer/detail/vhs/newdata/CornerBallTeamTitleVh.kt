/*
 * Binds a CornerBallTeamTitlePresenter by writing its itemData into the cornerBallTournament text
 * view of the inflated layout.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class CornerBallTeamTitleVh(val context:Context, parent:ViewGroup)
    :BaseVh<CornerBallTeamTitlePresenter>(context, parent, R.layout.corner_ball_team_title_vh_layout) {
    override fun onBind(data: CornerBallTeamTitlePresenter?, position: Int) {
        // A null presenter sets the text to null, which leaves the view empty.
        containerView?.findViewById<TextView>(R.id.cornerBallTournament)!!.text = data?.itemData
    }
}

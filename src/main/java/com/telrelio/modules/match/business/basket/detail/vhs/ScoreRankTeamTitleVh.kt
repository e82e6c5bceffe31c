/*
 * Binds a score-rank title row by writing the presenter's teamName into a single TextView.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class ScoreRankTeamTitleVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<ScoreRankTeamTitlePresenter>(context, parent, R.layout.score_rank_team_title_vh_layout) {

    override fun onBind(data: ScoreRankTeamTitlePresenter?, position: Int) {
        // A null presenter or teamName sets null text, which leaves the TextView empty. The !!
        // throws if the layout lacks basketScoreRankTournamentName.
        containerView?.findViewById<TextView>(R.id.basketScoreRankTournamentName)!!.text = data?.teamName
    }
}

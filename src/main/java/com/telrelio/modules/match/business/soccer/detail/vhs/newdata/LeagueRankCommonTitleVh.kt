/*
 * Shows a single title row by copying the presenter's title into one text view. A null presenter
 * or title sets null text, which the TextView displays as empty.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class LeagueRankCommonTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<LeagueRankCommonTitlePresenter>(
        context,
        parent,
        R.layout.league_rank_common_title_vh_layout
    ) {


    override fun onBind(data: LeagueRankCommonTitlePresenter?, position: Int) {
        containerView.findViewById<TextView>(R.id.leagueRankTournamentView).text = data?.title
    }
}

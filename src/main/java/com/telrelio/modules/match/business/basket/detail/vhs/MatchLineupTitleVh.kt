/*
 * Binds the lineup list header, two team logos and two names, from a BasketLineupResponse. When
 * tournament_info.reverse is "1", each slot takes the other team's logo and name. A null
 * tournament_info or any other value keeps the order as given.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.match.business.basket.detail.model.BasketLineupResponse

class MatchLineupTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<LineupTitlePresenter>(context, parent, R.layout.match_lineup_title_vh_layout) {
    override fun onBind(data: LineupTitlePresenter?, position: Int) {
        // With null data or null itemData nothing is bound, and the header keeps whatever an
        // earlier bind set.
        val model: BasketLineupResponse = data?.itemData ?: return
        // reverse == "1" swaps the home and away sides
        containerView.findViewById<WebImageView>(R.id.homeLogo).setImageURI(if (model.tournament_info?.reverse == "1") model.away_team_logo_url else model.home_team_logo_url)
        containerView.findViewById<WebImageView>(R.id.awayLogo).setImageURI(if (model.tournament_info?.reverse == "1") model.home_team_logo_url else model.away_team_logo_url)
        // Names use the same test as the logos, so each name always sits beside its own team's
        // logo.
        containerView.findViewById<TextView>(R.id.homeName).text = if (model.tournament_info?.reverse == "1") model.away_team_name else model.home_team_name
        containerView.findViewById<TextView>(R.id.awayName).text = if (model.tournament_info?.reverse == "1") model.home_team_name else model.away_team_name
    }
}

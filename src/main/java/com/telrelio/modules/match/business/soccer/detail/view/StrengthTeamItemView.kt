/*
 * Shows a home-versus-away header row: the constructor inflates a fixed layout into this
 * ConstraintLayout, and setViewData then fills each team's logo, name and rank.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R

class StrengthTeamItemView : ConstraintLayout {

    constructor(context: Context) : super(context)

    init {
        LayoutInflater.from(context).inflate(R.layout.strength_team_item_view_layout, this)
    }

    /**
     * Each call finds the six child views by id again; the logo strings are passed to
     * WebImageView.setImageURI exactly as given.
     */
    fun setViewData(
        homeLogo: String?,
        homeName: String?,
        homeRank: String?,
        awayLogo: String?,
        awayName: String?,
        awayRank: String?
    ) {
        findViewById<WebImageView>(R.id.strengthHomeAvatar).setImageURI(homeLogo)
        findViewById<TextView>(R.id.strengthHomeName).text = homeName
        findViewById<TextView>(R.id.strengthHomeRank).text = homeRank
        findViewById<WebImageView>(R.id.strengthAwayAvatar).setImageURI(awayLogo)
        findViewById<TextView>(R.id.strengthAwayName).text = awayName
        findViewById<TextView>(R.id.strengthAwayRank).text = awayRank
    }
}

/*
 * Inflates one row of paired team statistics. It fills the title and both team values from info,
 * and hands homeValue and awayValue to two MatchDataRatioView bars.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerOtherLiveData

@SuppressLint("ViewConstructor")
class MatchDataRatioContainerView(
    info: MatchSoccerOtherLiveData?,
    homeValue: Float,
    awayValue: Float,
    context: Context?
) : LinearLayout(context) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.match_soccer_data_ration_container_view_layiout, this)
        findViewById<TextView>(R.id.otherRatioTitle).text = info?.typeCnName
        findViewById<TextView>(R.id.homeOtherRatioValue).text = info?.team1
        findViewById<TextView>(R.id.awayOtherRatioValue).text = info?.team2
        // The home bar fills from the right and the away bar from the left. As MatchDataRatioView
        // reads it, a value of 1 fills the bar and 0 leaves it empty.
        findViewById<MatchDataRatioView>(R.id.homeOtherRatioView).setData(true, homeValue)
        findViewById<MatchDataRatioView>(R.id.awayOtherRatioView).setData(false, awayValue)
    }
}

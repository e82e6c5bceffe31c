/*
 * Splits a team's matches into away and home lists of TeamMatchModel; a list stays null when its
 * key is missing from the JSON.
 */
package com.telrelio.modules.match.business.matchcommon.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TotalTeamMatchModel {
    @SerializedName("away_match")
    var awayMatch: List<TeamMatchModel>? = null

    @SerializedName("home_match")
    var homeMatch: List<TeamMatchModel>? = null
}

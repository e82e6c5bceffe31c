/*
 * Holds the league table entries for the home and away teams; either stays null when its key is
 * absent.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LeaguePartTeamModel {
    @SerializedName(value = "away_table")
    val away_table: LeagueTeamItemModel? = null

    @SerializedName(value = "home_table")
    val home_table: LeagueTeamItemModel? = null
}

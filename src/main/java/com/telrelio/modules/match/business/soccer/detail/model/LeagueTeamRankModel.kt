/*
 * Splits league table data into half and whole views, each holding home and away team entries.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LeagueTeamRankModel {
    @SerializedName(value = "half")
    val half: LeaguePartTeamModel? = null

    @SerializedName(value = "whole")
    val whole: LeaguePartTeamModel? = null
}

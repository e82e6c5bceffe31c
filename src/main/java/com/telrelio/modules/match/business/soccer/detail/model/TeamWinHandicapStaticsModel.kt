/*
 * Counts one team's results in three splits (all matches, home and away), each with as_win/as_loss
 * and tl_over/tl_under tallies that Gson reads from the JSON.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class TeamWinHandicapStaticsModel {

    /**
     * Each count is a nullable Int, and a missing key stays null rather than 0. Callers must
     * default it before summing or dividing, for example when taking a rate from total_as_win and
     * total_as_loss.
     */
    @SerializedName("total_as_win")
    val total_as_win: Int? = null
    @SerializedName("total_as_loss")
    val total_as_loss: Int? = null
    @SerializedName("total_tl_over")
    val total_tl_over: Int? = null
    @SerializedName("total_tl_under")
    val total_tl_under: Int? = null

    @SerializedName("home_as_win")
    val home_as_win: Int? = null
    @SerializedName("home_as_loss")
    val home_as_loss: Int? = null
    @SerializedName("home_tl_over")
    val home_tl_over: Int? = null
    @SerializedName("home_tl_under")
    val home_tl_under: Int? = null

    @SerializedName("away_as_win")
    val away_as_win: Int? = null
    @SerializedName("away_as_loss")
    val away_as_loss: Int? = null
    @SerializedName("away_tl_over")
    val away_tl_over: Int? = null
    @SerializedName("away_tl_under")
    val away_tl_under: Int? = null
}

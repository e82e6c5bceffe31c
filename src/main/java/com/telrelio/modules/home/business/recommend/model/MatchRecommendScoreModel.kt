/*
 * Holds the two sides' scores as strings, exactly as Gson reads them from team1 and team2, with no
 * parsing.
 */
package com.telrelio.modules.home.business.recommend.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 比分，team1是主队，team2是客队
 */
@Keep
class MatchRecommendScoreModel {
    @SerializedName("team1")
    var team1: String? = null

    @SerializedName("team2")
    var team2: String? = null
}

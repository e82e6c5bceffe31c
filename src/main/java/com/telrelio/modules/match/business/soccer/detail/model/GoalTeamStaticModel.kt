/*
 * Pairs a GoalStaticTimeModel for each side under the home and away keys with jump_url and
 * match_analysis strings, so each side carries its own home, away and total segment counts.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GoalTeamStaticModel {
    @SerializedName(value = "away")
    val away: GoalStaticTimeModel? = null

    @SerializedName(value = "home")
    val home: GoalStaticTimeModel? = null

    @SerializedName(value = "jump_url")
    val jumpUrl: String? = null

    @SerializedName("match_analysis")
    val match_analysis: String? = null
}

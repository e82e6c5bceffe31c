/*
 * Holds one team's six averages, three "normal" and three "recent", all kept as Strings that
 * callers must parse before doing arithmetic.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class TeamTechStateModel {
    @SerializedName("total_normal_score_avg")
    val total_normal_score_avg: String? = null

    @SerializedName("total_normal_concede_avg")
    val total_normal_concede_avg: String? = null


    @SerializedName("total_normal_goal_avg")
    val total_normal_goal_avg: String? = null

    @SerializedName("total_recent_goal_avg")
    val total_recent_goal_avg: String? = null

    @SerializedName("total_recent_score_avg")
    val total_recent_score_avg: String? = null
    @SerializedName("total_recent_concede_avg")
    val total_recent_concede_avg: String? = null
}

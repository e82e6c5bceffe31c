/*
 * Gson-bound set of one team's average statistics, each held as a nullable string. Most of these
 * JSON names also appear as constants in NativeDataTeamCompareType, so a constant can be matched
 * to the field it names. The half-time score and half-time conceded fields have no constant there.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class NativeDataTeamCompare {
    //攻击
    @SerializedName("avg_attack")
    val avg_attack: String? = null

    //半场失球
    @SerializedName("avg_half_lose_score")
    val avg_half_lose_score: String? = null

    //半场进球
    @SerializedName("avg_half_score")
    val avg_half_score: String? = null

    //失球
    @SerializedName("avg_lose_score")
    val avg_lose_score: String? = null

    //进球
    @SerializedName("avg_score")
    val avg_score: String? = null

    //半场角球
    @SerializedName("avg_half_corner")
    val avg_half_corner: String? = null

    //控球率
    @SerializedName("avg_ball_possession")
    val avg_ball_possession: String? = null

    //危险进攻
    @SerializedName("avg_danger_attack")
    val avg_danger_attack: String? = null

    //射门
    @SerializedName("avg_goal_kick")
    val avg_goal_kick: String? = null

    //对方射门
    @SerializedName("avg_oppo_goal_kick")
    val avg_oppo_goal_kick: String? = null

    //角球
    @SerializedName("avg_corner")
    val avg_corner: String? = null

    //黄牌
    @SerializedName("avg_yellow")
    val avg_yellow: String? = null
    //红牌
    @SerializedName("avg_red")
    val avg_red: String? = null
}

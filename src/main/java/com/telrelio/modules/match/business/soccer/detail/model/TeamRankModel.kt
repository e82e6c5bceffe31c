/*
 * Gson model for one team's standings row: team identity and logo, ranking and record figures,
 * plus a generic type_name/type_value pair. Every field is a nullable String, so callers must
 * parse any numbers themselves.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 积分榜中一队的排名与战绩
 */
@Keep
class TeamRankModel {
    @SerializedName("team_id")
    var team_id: String? = null

    @SerializedName("team_cn")
    var team_cn: String? = null

    @SerializedName("team_logo_url")
    var team_logo_url: String? = null

    @SerializedName("rank")
    var rank: String? = null

    @SerializedName("position")
    var position: String? = null

    /**
     * Counts arrive as strings, such as "10", and are neither summed nor checked against each
     * other here.
     */
    @SerializedName("matches_count")
    var matches_count: String? = null

    @SerializedName("win_count")
    var win_count: String? = null

    @SerializedName("draw_count")
    var draw_count: String? = null

    @SerializedName("loss_count")
    var loss_count: String? = null

    @SerializedName("goals")
    var goals: String? = null

    @SerializedName("goal_diff")
    var goal_diff: String? = null

    @SerializedName("points")
    var points: String? = null

    /**
     * A generic name/value pair, separate from the fixed standings columns above.
     */
    @SerializedName("type_name")
    var type_name: String? = null

    @SerializedName("type_value")
    var type_value: String? = null

    @SerializedName("win_rate")
    var win_rate: String? = null
}

/*
 * Gson model for one team's average yellow and red cards over total, home and away matches;
 * RedYellowValueItemVh picks one yellow/red pair per row.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 一队的场均红黄牌：全部/主场/客场
 */
@Keep
class TeamRedYellowModel {
    @SerializedName("total_yellow_avg")
    var total_yellow_avg: String? = null

    @SerializedName("total_red_avg")
    var total_red_avg: String? = null

    @SerializedName("home_yellow_avg")
    var home_yellow_avg: String? = null

    @SerializedName("home_red_avg")
    var home_red_avg: String? = null

    @SerializedName("away_yellow_avg")
    var away_yellow_avg: String? = null

    @SerializedName("away_red_avg")
    var away_red_avg: String? = null
}

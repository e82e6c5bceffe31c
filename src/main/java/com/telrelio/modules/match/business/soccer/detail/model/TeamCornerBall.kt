/*
 * Gson model for nine average corner values for one team, grouped as total, home and away matches;
 * each group is split into overall, own-team and rival averages, all kept as Strings.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 一队的场均角球：全部/主场/客场的总数、本队与对手
 */
@Keep
class TeamCornerBall {
    @SerializedName("total_avg")
    var total_avg: String? = null

    @SerializedName("total_own_avg")
    var total_own_avg: String? = null

    @SerializedName("total_rival_avg")
    var total_rival_avg: String? = null

    /**
     * Averages over home matches, with the same three-way split as the total_ fields.
     */
    @SerializedName("home_avg")
    var home_avg: String? = null

    @SerializedName("home_own_avg")
    var home_own_avg: String? = null

    @SerializedName("home_rival_avg")
    var home_rival_avg: String? = null

    /**
     * Averages over away matches, with the same split.
     */
    @SerializedName("away_avg")
    var away_avg: String? = null

    @SerializedName("away_own_avg")
    var away_own_avg: String? = null

    @SerializedName("away_rival_avg")
    var away_rival_avg: String? = null
}

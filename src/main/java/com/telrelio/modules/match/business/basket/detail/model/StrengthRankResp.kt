/*
 * Holds the strength-ranking response, one StrengthRankTeamModel for the home side and one for the
 * away side. Gson fills each class by its keys, and any key that is missing leaves that field
 * null.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 实力排名：主客队的排名与战绩
 */
@Keep
class StrengthRankResp {

    @SerializedName("home_match")
    var home_match: StrengthRankTeamModel? = null

    @SerializedName("away_match")
    var away_match: StrengthRankTeamModel? = null
}

/**
 * 一队的实力排名与战绩
 */
@Keep
class StrengthRankTeamModel {

    /**
     * Every property below maps one response key of the same name. The counts are nullable Ints,
     * so readers must handle null before doing any arithmetic.
     */
    @SerializedName("team_cn_alias")
    var team_cn_alias: String? = null

    @SerializedName("logo_url")
    var logo_url: String? = null

    /**
     * This one field is a String, not an Int, so the text is shown as the server sends it.
     */
    @SerializedName("position_total")
    var position_total: String? = null

    @SerializedName("total_matches")
    var total_matches: Int? = null

    @SerializedName("total_win")
    var total_win: Int? = null

    @SerializedName("total_loss")
    var total_loss: Int? = null

    @SerializedName("hit_win_num")
    var hit_win_num: Int? = null

    @SerializedName("hit_loss_num")
    var hit_loss_num: Int? = null

    @SerializedName("recent_ten_win")
    var recent_ten_win: Int? = null

    @SerializedName("recent_ten_loss")
    var recent_ten_loss: Int? = null

    @SerializedName("home_win")
    var home_win: Int? = null

    @SerializedName("home_loss")
    var home_loss: Int? = null

    @SerializedName("away_win")
    var away_win: Int? = null

    @SerializedName("away_loss")
    var away_loss: Int? = null
}

/*
 * Holds the same-handicap history in three groups: all, home and away. Each group has a match
 * count, left, middle and right result counts, a TraceSameOddsInfo rate and a link. The total
 * count is private and read through matches(). Gson fills the fields by key, and any absent key
 * leaves its field null.
 */
package com.telrelio.modules.match.business.matchcommon.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.match.business.soccer.model.TraceSameOddsInfo

/**
 * 历史同盘口：全部、主队、客队三组的场次、左中右结果场数、比例（matches_rate / home_rate / away_rate）和更多跳转
 */
@Keep
class HistorySamePanResponse {
    /**
     * Private, so matches() is the only way to read it; it is still filled from "matches".
     */
    @SerializedName("matches")
    private var matches: Int? = null

    @SerializedName("left_num")
    var leftNum: Int? = null

    @SerializedName("middle_num")
    var middleNum: Int? = null

    @SerializedName("right_num")
    var rightNum: Int? = null

    var matches_rate: TraceSameOddsInfo? = null

    @SerializedName("home_matches")
    var homeMatches: Int? = null

    @SerializedName("home_left_num")
    var homeLeftNum: Int? = null

    @SerializedName("home_middle_num")
    var homeMiddleNum: Int? = null

    @SerializedName("home_right_num")
    var homeRightNum: Int? = null

    /**
     * Like matches_rate, it is keyed by its own name, "home_rate", so the name must not change.
     */
    var home_rate: TraceSameOddsInfo? = null

    @SerializedName("away_matches")
    var awayMatches: Int? = null

    @SerializedName("away_left_num")
    var awayLeftNum: Int? = null

    @SerializedName("away_middle_num")
    var awayMiddleNum: Int? = null

    @SerializedName("away_right_num")
    var awayRightNum: Int? = null

    /**
     * Keyed by its own name, "away_rate", for the same reason.
     */
    var away_rate: TraceSameOddsInfo? = null

    @SerializedName("all_jump_url")
    var allJumpUrl: String? = null

    @SerializedName("home_jump_url")
    var homeJumpUrl: String? = null

    @SerializedName("away_jump_url")
    var awayJumpUrl: String? = null

    /**
     * 总场次
     */
    fun matches(): Int? = matches
}

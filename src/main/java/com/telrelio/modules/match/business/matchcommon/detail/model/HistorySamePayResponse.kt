/*
 * Holds the same-odds history in three groups: all, same league and same level. Each group has a
 * match count, left, middle and right result counts, a TraceSameOddsInfo rate and a link. The
 * total count is private and exposed only through matches(). Gson fills the fields by key, and any
 * missing key leaves its field null.
 */
package com.telrelio.modules.match.business.matchcommon.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.match.business.soccer.model.TraceSameOddsInfo

/**
 * 历史同赔率：全部、同联赛、同级别三组的场次、左中右结果场数、比例（matches_rate / same_league / one_level）和更多跳转
 */
@Keep
class HistorySamePayResponse {
    /**
     * Private, so callers read it through matches(); Gson still fills it from "matches".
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

    @SerializedName("same_league_matches")
    var sameLeagueMatches: Int? = null

    @SerializedName("same_league_left_num")
    var sameLeagueLeftNum: Int? = null

    @SerializedName("same_league_middle_num")
    var sameLeagueMiddleNum: Int? = null

    @SerializedName("same_league_right_num")
    var sameLeagueRightNum: Int? = null

    /**
     * Keyed by the property name "same_league" for the same reason, so it must keep its snake_case
     * name.
     */
    var same_league: TraceSameOddsInfo? = null

    @SerializedName("one_level_matches")
    var oneLevelMatches: Int? = null

    @SerializedName("one_level_left_num")
    var oneLevelLeftNum: Int? = null

    @SerializedName("one_level_middle_num")
    var oneLevelMiddleNum: Int? = null

    @SerializedName("one_level_right_num")
    var oneLevelRightNum: Int? = null

    /**
     * Read from "one_level" under the default naming. The camelCase counts above rely on their
     * annotations instead.
     */
    var one_level: TraceSameOddsInfo? = null

    @SerializedName("all_jump_url")
    var allJumpUrl: String? = null

    @SerializedName("same_league_jump_url")
    var sameLeagueJumpUrl: String? = null

    @SerializedName("one_level_jump_url")
    var oneLevelJumpUrl: String? = null

    /**
     * 总场次
     */
    fun matches(): Int? = matches
}

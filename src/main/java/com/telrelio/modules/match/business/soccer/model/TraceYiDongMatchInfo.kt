/*
 * Gson model of one match in an odds-movement list. It joins the odds detail, same-odds figures,
 * team names, change state and jump URL to the match itself.
 */
package com.telrelio.modules.match.business.soccer.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 异动比赛信息实体
 */
@Keep
class TraceYiDongMatchInfo {
    /** 赔率详情 */
    @SerializedName("odds_info")
    var odds_info: TraceYiDongOddsInfo? = null
        private set

    /** 同赔率变化数信息 */
    @SerializedName("same_odds_rate")
    var same_odds_rate: TraceSameOddsInfo? = null
        private set

    /** 比赛ID */
    @SerializedName("match_id")
    var matchId: String? = null
        private set

    /** 主队名 */
    @SerializedName("home_team_name")
    var home_team_name: String? = null
        private set

    /** 客队名 */
    @SerializedName("away_team_name")
    var away_team_name: String? = null
        private set

    /** 变化状态 */
    @SerializedName("change_state")
    var change_state: String? = null
        private set

    /** 跳转url */
    @SerializedName("jump_url")
    var jump_url: String? = null
        private set

    /**
     * This is the only property here with a public setter, so callers can replace the match after
     * parsing.
     */
    @SerializedName("match_info")
    var matchInfo: MatchSoccerModel? = null
}

/*
 * Gson-mapped model of one recommended match: sport, tournament, both teams, start time, status
 * and normal score. The start_time getter multiplies the stored value by 1000 on every read.
 * checkState turns the numeric status into a display state.
 */
package com.telrelio.modules.home.business.recommend.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.match.business.matchcommon.MatchCommonShowState
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchTeamModel
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchTournamentModel

/**
 * 首页推荐的一场比赛
 */
@Keep
class MatchRecommendModel {
    @SerializedName("match_id")
    var matchId: String? = null

    /**
     * "1"：足球 "2"：篮球
     */
    @SerializedName("sport_id")
    var sportId: String? = null

    @SerializedName("tournament")
    var tournament: CommonMatchTournamentModel? = null

    @SerializedName("home_info")
    var homeInfo: CommonMatchTeamModel? = null

    @SerializedName("away_info")
    var awayInfo: CommonMatchTeamModel? = null

    /**
     * 开赛时间，读取时由秒转为毫秒
     */
    @SerializedName("start_time")
    var startTime: Long? = null
        get() = field?.times(1000)

    /**
     * 1：未开始 2：进行中 3：完场 其他：异常
     */
    @SerializedName("status")
    var status: Int? = null

    @SerializedName("normal_score")
    var normalScore: MatchRecommendScoreModel? = null

    /**
     * Status 1, 2 and 3 map to not started, playing and over. Null or any other number, for
     * example 0 or 4, falls to the exception state.
     */
    fun checkState(): MatchCommonShowState = when (status) {
        1 -> MatchCommonShowState.SHOW_STATE_NO_START
        2 -> MatchCommonShowState.SHOW_STATE_PLAYING
        3 -> MatchCommonShowState.SHOW_STATE_OVER
        else -> MatchCommonShowState.SHOW_STATE_EXCEPTION
    }
}

/*
 * Gson models for a team in a rank list and for the next match it plays. The team holds its streak
 * length in matches and reaches its next fixture through next. Both classes have only nullable
 * fields.
 */
package com.telrelio.modules.data.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 排行榜里的一支球队：连胜 / 连败场数和下一场比赛
 */
@Keep
class DataHotRankTeamModel {
    @SerializedName("team_name")
    var teamName: String? = null

    @SerializedName("logo_url")
    var logoUrl: String? = null

    @SerializedName("jump_url")
    var jumpUrl: String? = null

    /**
     * 场数
     */
    @SerializedName("matches")
    var matches: Int? = null

    @SerializedName("next")
    var next: DataHotRankNextMatch? = null
}

/**
 * 球队的下一场比赛，matchTimestamp单位秒
 */
@Keep
class DataHotRankNextMatch {
    @SerializedName("match_id")
    var matchId: String? = null

    @SerializedName("team_name")
    var teamName: String? = null

    @SerializedName("tournament_name")
    var tournamentName: String? = null

    /**
     * Holds seconds, so multiply by 1000 before building a millisecond date.
     */
    @SerializedName("match_timestamp")
    var matchTimestamp: Long? = null
}

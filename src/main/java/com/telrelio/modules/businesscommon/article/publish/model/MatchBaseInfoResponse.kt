/*
 * Gson-mapped basic data for a match linked to an article: ids, time, status values, home and away
 * teams and tournament. Two helpers classify the match by its numeric status.
 */
package com.telrelio.modules.businesscommon.article.publish.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * @desc 赛事基本信息
 *
 */
@Keep
class MatchBaseInfoResponse {
    /**
     * 赛事id
     */
    @SerializedName("match_id")
    val matchId: String? = null

    /**
     * 运动类型id
     */
    @SerializedName("sport_id")
    val sportId: String? = null

    /**
     * 赛事时间
     */
    @SerializedName("match_time")
    val matchTime: Long? = null

    /**
     * 赛事状态
     */
    @SerializedName("status")
    val status: String? = null

    /**
     * 赛事状态code
     */
    @SerializedName("status_code")
    val statusCode: String? = null
    /**
     * Integer from the "tournament_type" key; null when the key is missing.
     */
    @SerializedName("tournament_type")
    val tournamenType: Int? = null

    /**
     * 主队信息
     */
    @SerializedName("homeTeam")
    val homeTeam: LinkMatchTeamInfo? = null

    /**
     * 客队信息
     */
    @SerializedName("awayTeam")
    val awayTeam: LinkMatchTeamInfo? = null

    /**
     * 联赛信息
     */
    @SerializedName("tournament")
    val tournament: LinkMatchTournamentInfo? = null

    /**
     * 可能存在有比分
     */
    fun mayHasScore(): Boolean {
        // Parses status as an integer, not statusCode; a null or non-numeric status gives null, so
        // both helpers return false.
        val statusCodeInt = status?.toIntOrNull()
        // Status 2 or 3 counts as possibly scored: "3" gives true, while "4" or "abc" gives false.
        return statusCodeInt == 2 || statusCodeInt == 3
    }

    /**
     * 赛程没开始
     */
    fun notStart(): Boolean {
        val statusCodeInt = status?.toIntOrNull()
        // Only a status of exactly 1 means the match has not started.
        return statusCodeInt == 1
    }
}

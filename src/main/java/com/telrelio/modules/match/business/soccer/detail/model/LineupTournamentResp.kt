/*
 * Carries one tournament's identity, logo and current-season data as read from JSON. Every field
 * is a val, so once Gson has filled them through reflection, other code can only read the object.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class LineupTournamentResp : Serializable {

    /**
     * 联赛id
     */
    @SerializedName("tournament_id")
    val tournamentId: String? = null

    /**
     * 联赛名称
     */
    @SerializedName("tournament_name")
    val tournamentName: String? = null

    /**
     * 联赛名称（英文）
     */
    @SerializedName("tournament_en_name")
    val tournamentEnName: String? = null

    /**
     * 联赛logo
     */
    @SerializedName("logo_url")
    val logoUrl: String? = null

    /**
     * 当前赛季 id
     */
    @SerializedName("current_season_id")
    val seasonId: String? = null

    /**
     * 赛季开始时间
     */
    @SerializedName("season_start")
    val seasonStart: String? = null

    /**
     * 赛季结束时间
     */
    @SerializedName("season_end")
    val seasonEnd: String? = null

    /**
     * 赛程进度
     */
    @SerializedName("schedule_progress")
    val scheduleProgress: Float? = null

}

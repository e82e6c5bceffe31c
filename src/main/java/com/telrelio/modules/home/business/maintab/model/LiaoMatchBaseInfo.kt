/*
 * Basic facts about one match: its id, start time, both teams, status strings, displayed score and
 * sport id. startTime keeps the parsed value in seconds, and its getter multiplies by 1000 on
 * every read. A stored 90 therefore reads as 90000 ms, and null stays null. Its setter is public
 * and stores values unscaled, so writing back a value read from the getter would scale it twice.
 */
package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.home.business.recommend.model.MatchRecommendScoreModel

@Keep
class LiaoMatchBaseInfo {
    /**
     * 比赛id
     */
    @get:JvmName("getMatchId")
    @SerializedName("match_id")
    var matchId: String? = null
        private set

    /**
     * 比赛开始时间，接口为秒，读取时转为毫秒
     */
    @SerializedName("start_time")
    var startTime: Long? = null
        get() = field?.let{it*1000L}

    /**
     * 主队
     */
    @SerializedName("home_team")
    var homeTeam: LiaoMatchTeamInfo? = null
        private set

    /**
     * 客队
     */
    @SerializedName("away_team")
    var awayTeam: LiaoMatchTeamInfo? = null
        private set

    /**
     * 比赛状态
     */
    @SerializedName("status")
    var status: String? = null
        private set

    /**
     * 比赛状态中文描述
     */
    @SerializedName("status_code")
    var statusCode: String? = null
        private set

    /**
     * 比分
     */
    @SerializedName("show_score")
    var showScore: MatchRecommendScoreModel? = null
        private set

    /**
     * 赛事类型
     */
    @SerializedName("sport_id")
    var sportId: String? = null
        private set
}

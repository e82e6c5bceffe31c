/*
 * Gson target for one match row in search, left open so that other models can reuse its fields.
 */
package com.telrelio.modules.match.business.matchcommon.search.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 搜索结果中的一场比赛
 */
@Keep
open class MatchSearchTeamBean {

    /**
     * Used as the id for both the follow request and opening the detail page.
     */
    @SerializedName("match_id")
    var matchId: String? = null

    // 1 足球，2 篮球
    @SerializedName("sport_id")
    var sportId: String? = null

    @SerializedName("tournament_name")
    var tournamentName: String? = null

    @SerializedName("home_name")
    var homeName: String? = null

    @SerializedName("away_name")
    var awayName: String? = null

    // 开赛时间（秒）
    @SerializedName("start_time")
    var startTime: Long? = null

    // 比分或状态文案
    @SerializedName("score")
    var score: String? = null

    /**
     * MatchSearchItemVh treats 1 as followed and any other value, including null, as not followed.
     */
    @SerializedName("is_collect")
    var collect: Int? = null
}

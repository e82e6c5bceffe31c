package com.telrelio.modules.home.business.maintab.tabv.page.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 大V号主页的热门比赛
 */
@Keep
class VHomeHotMatchModel {
    @SerializedName("match_id")
    var matchId: String? = null

    @SerializedName("sport_id")
    var sportId: String? = null

    @SerializedName("match_time")
    var matchTime: String? = null

    @SerializedName("tournament_name")
    var tournamentName: String? = null

    @SerializedName("home_team_name")
    var homeTeamName: String? = null

    @SerializedName("home_team_logo")
    var homeTeamLogo: String? = null

    @SerializedName("away_team_name")
    var awayTeamName: String? = null

    @SerializedName("away_team_logo")
    var awayTeamLogo: String? = null

    /**
     * 这场比赛的方案数
     */
    @SerializedName("article_num")
    var articleNum: String? = null

    @SerializedName("jump_url")
    var jumpUrl: String? = null
}

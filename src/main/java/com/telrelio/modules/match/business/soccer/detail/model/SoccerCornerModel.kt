/*
 * Describes one match row in a corner statistics list: tournament, time, team names and ids,
 * handicap, each side's corner count and the result. Every value, including the time and counts,
 * arrives from Gson as a string and is read-only from Kotlin. Any arithmetic or date handling must
 * parse first and cope with null.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SoccerCornerModel {

    @SerializedName("tournament_name")
    var tournamentName: String? = null
        private set

    @SerializedName("match_time")
    var matchTime : String? = null   //比赛时间
        private set

    @SerializedName("home_team_name")
    var homeTeamName: String? = null //主队名
        private set

    @SerializedName("away_team_name")
    var awayTeamName: String? = null //客队名
        private set

    @SerializedName("handicap")
    var handicap: String? = null  //让球数
        private set

    @SerializedName("match_id")
    var matchId: String? = null
        private set

    @SerializedName("home_team_id")
    var homeTeamId: String? = null
        private set

    @SerializedName("away_team_id")
    var awayTeamId: String? = null
        private set

    /**
     * The key must match the server's spelling exactly, conner included; changing it leaves the
     * field null.
     */
    @SerializedName("home_conner_goal")
    var homeCornerGoal: String? = null//主队角球
        private set

    @SerializedName("away_conner_goal")
    var awayCornerGoal: String? = null //客队角球
        private set

    @SerializedName("real_result")
    var realResult: String? = null // 赛果
        private set


}

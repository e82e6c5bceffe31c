/*
 * One match row for a team, filled by Gson. It keeps the match id, the status and the time fields
 * as raw strings, and the collect flag as a nullable Int.
 */
package com.telrelio.modules.match.business.matchcommon.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TeamMatchModel : MatchBaseTeamBattleModel() {
    @SerializedName("match_id")
    var matchId: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("status_code")
    var statusCode: String? = null

    @SerializedName("time_update")
    var timeUpdate: String? = null

    @SerializedName("time_running")
    var timeRunning: String? = null

    @SerializedName("time_played")
    var timePlayed: String? = null

    @SerializedName("is_collect")
    var isCollect: Int? = null
}

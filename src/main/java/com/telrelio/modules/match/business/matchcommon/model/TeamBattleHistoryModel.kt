/*
 * Adds a match id, a status text and a status code to the team battle model; Gson fills them from
 * snake_case JSON keys.
 */
package com.telrelio.modules.match.business.matchcommon.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TeamBattleHistoryModel : MatchBaseTeamBattleModel() {
    @SerializedName("match_id")
    var matchId: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("status_code")
    var statusCode: String? = null
}

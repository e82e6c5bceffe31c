/*
 * Groups a team's TeamRankModel entries for home, away, total and recent6 with a grade string.
 * Gson fills each one independently, so any of them may be null while others are present.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LeagueTeamItemModel {
    @SerializedName(value = "away")
    val away: TeamRankModel? = null

    @SerializedName(value = "grade")
    val grade: String? = null

    @SerializedName(value = "home")
    val home: TeamRankModel? = null

    @SerializedName(value = "recent6")
    val recent6: TeamRankModel? = null

    @SerializedName(value = "total")
    val total: TeamRankModel? = null
}

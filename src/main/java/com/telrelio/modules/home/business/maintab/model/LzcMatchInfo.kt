/*
 * Gson-mapped record for one match in a plan. It holds team names, normal-time scores kept as
 * strings, a round, a reverse value and a list of styled score entries, and @Keep stops shrinking
 * from renaming these fields.
 */
package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LzcMatchInfo {
    @SerializedName("away_team_name")
    val awayTeamName: String? = null

    @SerializedName("away_team_normal_time_score")
    val awayTeamNormalTimeScore: String? = null

    @SerializedName("home_team_name")
    val homeTeamName: String? = null

    @SerializedName("home_team_normal_time_score")
    val homeTeamNormalTimeScore: String? = null

    /**
     * Score entries, each a style and value pair from LzcScoreInfo. This is null, not empty, when
     * the key is absent.
     */
    @SerializedName("res")
    val res: List<LzcScoreInfo>? = null

    @SerializedName("reverse")
    val reverse: String? = null

    @SerializedName("round")
    val round: String? = null
}

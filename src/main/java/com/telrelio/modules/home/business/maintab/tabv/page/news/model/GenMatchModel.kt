/*
 * Match part of a generic intel card. Gson fills each nullable string from the JSON key in its
 * annotation, and absent keys stay null. GenItemVh shows the tournament, the teams and the
 * formatted time.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.news.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GenMatchModel {
    @SerializedName("match_id")
    val matchId: String? = null

    @SerializedName("sport_id")
    val sportId: String? = null

    @SerializedName("tournament_name")
    val tournament_name: String? = null

    @SerializedName("home_team_name")
    val home_team_name: String? = null

    @SerializedName("away_team_name")
    val away_team_name: String? = null

    @SerializedName("match_time")
    val match_time: String? = null
}

/*
 * Holds a lineup payload that Gson decodes into two parallel team blocks, home and away, each with
 * a name, logo, coach and LineupPlayerModel starter and substitute lists, plus a tournament block
 * and a lineup flag. Every field stays null when its key is missing, and the private setters stop
 * outside code from reassigning it.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class BasketLineupResponse {
    @SerializedName("away_coach_name")
    var away_coach_name: String? = null
        private set

    @SerializedName("away_starter_list")
    var away_starter_list: MutableList<LineupPlayerModel>? = null
        private set

    @SerializedName("away_substitute_list")
    var away_substitute_list: MutableList<LineupPlayerModel>? = null
        private set

    @SerializedName("away_team_logo_url")
    var away_team_logo_url: String? = null
        private set

    @SerializedName("away_team_name")
    var away_team_name: String? = null
        private set

    @SerializedName("has_lineup")
    var has_lineup: String? = null
        private set

    @SerializedName("home_coach_name")
    var home_coach_name: String? = null
        private set

    @SerializedName("home_starter_list")
    var home_starter_list: MutableList<LineupPlayerModel>? = null
        private set

    @SerializedName("home_substitute_list")
    var home_substitute_list: MutableList<LineupPlayerModel>? = null
        private set

    @SerializedName("home_team_logo_url")
    var home_team_logo_url: String? = null
        private set

    @SerializedName("home_team_name")
    var home_team_name: String? = null
        private set

    @SerializedName("tournament_info")
    var tournament_info: LineupTournamentModel? = null
        private set

}

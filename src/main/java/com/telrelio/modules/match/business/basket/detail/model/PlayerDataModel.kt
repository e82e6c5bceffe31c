/*
 * Per-player box-score row parsed by Gson; each SerializedName repeats its property name, so a
 * property can be renamed without changing the JSON key. Almost every stat arrives as a string, so
 * callers parse the numbers themselves and must expect null or non-numeric text.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PlayerDataModel {
    @SerializedName("assists")
    val assists: String? = null

    @SerializedName("blocks")
    val blocks: String? = null

    @SerializedName("defensive_rebounds")
    val defensive_rebounds: String? = null

    /**
     * field_goals and field_goals_made are separate keys; any ratio or percentage is left to the
     * caller.
     */
    @SerializedName("field_goals")
    val field_goals: String? = null

    @SerializedName("field_goals_made")
    val field_goals_made: String? = null

    @SerializedName("free_throws")
    val free_throws: String? = null

    @SerializedName("free_throws_made")
    val free_throws_made: String? = null

    /**
     * is_starting is the only integer field; its values are not interpreted here.
     */
    @SerializedName("is_starting")
    val is_starting: Int? = null

    /**
     * minutes_played is a string, so its format is whatever the server sends.
     */
    @SerializedName("minutes_played")
    val minutes_played: String? = null

    @SerializedName("offensive_rebounds")
    val offensive_rebounds: String? = null

    @SerializedName("personal_fouls")
    val personal_fouls: String? = null

    @SerializedName("player_name")
    val player_name: String? = null

    @SerializedName("plus_minus")
    val plus_minus: String? = null

    /**
     * The two- and three-point fields use uneven names: pointers_2 sits beside points_made_2, and
     * pointers_3 beside pointers_made_3. Copy the exact JSON keys when adding fields.
     */
    @SerializedName("pointers_2")
    val pointers_2: String? = null

    @SerializedName("pointers_3")
    val pointers_3: String? = null

    @SerializedName("pointers_made_3")
    val pointers_made_3: String? = null

    @SerializedName("points")
    val points: String? = null

    @SerializedName("points_made_2")
    val points_made_2: String? = null

    @SerializedName("position")
    val position: String? = null

    @SerializedName("rebounds")
    val rebounds: String? = null

    @SerializedName("shirt_number")
    val shirt_number: String? = null

    @SerializedName("steals")
    val steals: String? = null

    @SerializedName("turnovers")
    val turnovers: String? = null
}

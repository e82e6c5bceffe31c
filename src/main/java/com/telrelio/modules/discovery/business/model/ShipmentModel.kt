/*
 * Gson-mapped summary of one match: home and away team ids and names, match id and time, sport id,
 * start time and jump URL, plus nested index and tournament objects.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * This is a plain class, not a data class, so it has no generated equals, hashCode or copy;
 * start_time is its only numeric field.
 */
@Keep
class ShipmentModel(
    @SerializedName("away_team_id")
    val away_team_id: String?= null,
    @SerializedName("away_team_name")
    val away_team_name: String?= null,
    @SerializedName("match_id")
    val match_id: String?= null,
    @SerializedName("match_time")
    val match_time: String?= null,
    @SerializedName("home_team_id")
    val home_team_id: String?= null,
    @SerializedName("home_team_name")
    val home_team_name: String?= null,
    @SerializedName("jump_url")
    val jump_url: String?= null,
    @SerializedName("sport_id")
    val sport_id: String?= null,
    @SerializedName("start_time")
    val start_time: Long?= null,
    @SerializedName("zs")
    val simpleIndex: SimpleIndexModel?= null,
    @SerializedName("tournament")
    val tournament: SimpleTournamentModel?= null
)

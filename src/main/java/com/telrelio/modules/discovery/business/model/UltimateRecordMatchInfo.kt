/*
 * Gson-mapped match details for a record item: team logos and names, match id and time,
 * report_num, sport id, start time and tournament.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Here tournament is a bare string, unlike the nested SimpleTournamentModel in ShipmentModel, and
 * startTime is the only Long.
 */
@Keep
class UltimateRecordMatchInfo(
    @SerializedName("away_team_logo")
    val away_team_logo: String?= null,
    @SerializedName("away_team_name")
    val away_team_name: String?= null,
    @SerializedName("home_team_logo")
    val home_team_logo: String?= null,
    @SerializedName("home_team_name")
    val home_team_name: String?= null,
    @SerializedName("match_id")
    val match_id: String?= null,
    @SerializedName("match_time")
    val match_time: String?= null,
    @SerializedName("report_num")
    val report_num: String?= null,
    @SerializedName("sport_id")
    val sport_id: String?= null,
    @SerializedName("start_time")
    val startTime: Long?= null,
    @SerializedName("tournament")
    val tournament: String?= null
)

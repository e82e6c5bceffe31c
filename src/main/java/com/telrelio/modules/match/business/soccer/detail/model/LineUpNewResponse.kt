/*
 * Carries the lineup payload for one match as Gson maps it. For each side it holds a formation
 * string, starter and substitute player lists, substitution entries, injured players and a
 * LineUpTeamInfo header, plus shared match facts such as referee, stadium, card averages,
 * tournament and weather. All properties start null, so a missing list is null rather than empty,
 * and callers need a null check before iterating.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 阵容新版本
 */
@Keep
class LineUpNewResponse {
    @SerializedName(value = "away_formation")
    val awayFormation: String? = null

    @SerializedName(value = "away_player_injury")
    val awayPlayerInjury: List<SoccerPlayerInjuryInfo>? = null

    @SerializedName(value = "away_starter_list")
    val awayStarterList: List<SoccerPlayerInfo>? = null

    /**
     * Substitution entries come as a TeamSubstituteInfo list, separate from the substitute players
     * in away_substitute_list.
     */
    @SerializedName(value = "away_substitute_info")
    val awaySubstituteInfo: List<TeamSubstituteInfo>? = null

    @SerializedName(value = "away_substitute_list")
    val awaySubstituteList: List<SoccerPlayerInfo>? = null

    @SerializedName(value = "away_team_info")
    val awayTeamInfo: LineUpTeamInfo? = null

    @SerializedName(value = "country_name")
    val countryName: String? = null

    /**
     * has_lineup is kept as the raw string sent, not a Boolean, so any check against it is a
     * string comparison.
     */
    @SerializedName(value = "has_lineup")
    val hasLineup: String? = null

    @SerializedName(value = "home_formation")
    val homeFormation: String? = null

    @SerializedName(value = "home_player_injury")
    val homePlayerInjury: List<SoccerPlayerInjuryInfo>? = null

    @SerializedName(value = "home_starter_list")
    val homeStarterList: List<SoccerPlayerInfo>? = null

    @SerializedName(value = "home_substitute_info")
    val homeSubstituteInfo: List<TeamSubstituteInfo>? = null

    @SerializedName(value = "home_substitute_list")
    val homeSubstituteList: List<SoccerPlayerInfo>? = null

    @SerializedName(value = "home_team_info")
    val homeTeamInfo: LineUpTeamInfo? = null

    @SerializedName(value = "lineup_analysis")
    val lineupAnalysis: SoccerLineupAnalysisResp? = null

    @SerializedName(value = "lineup_tips")
    val lineupTips: String? = null

    /**
     * The card averages stay strings as received and must be parsed before any arithmetic.
     */
    @SerializedName(value = "red_card_avg")
    val redCardAvg: String? = null

    @SerializedName(value = "referee_info")
    val refereeInfo: String? = null

    @SerializedName(value = "referee_name")
    val refereeName: String? = null

    @SerializedName(value = "stadium_cn_name")
    val stadiumCnName: String? = null

    @SerializedName("tournament_info")
    val tournamentInfo: LineupTournamentResp? = null

    @SerializedName("weather_info")
    val weatherInfo: MatchSoccerDetailWeatherResp? = null

    @SerializedName(value = "yellow_card_avg")
    val yellowCardAvg: String? = null
}

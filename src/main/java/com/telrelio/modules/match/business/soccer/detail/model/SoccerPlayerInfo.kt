/*
 * Gson model for one player; TeamSubstituteInfo uses it for the incoming and outgoing players, and
 * SoccerPlayerRatingInfoResp uses it for the rated player.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 阵容中的球员
 */
@Keep
class SoccerPlayerInfo {
    @SerializedName("player_id")
    var playerId: String? = null

    @SerializedName("player_name")
    var playerName: String? = null

    @SerializedName("player_pic_url")
    var playerPicUrl: String? = null

    /**
     * Kept as a String; LineupSubstitutionVh shows an empty string in its place when null.
     */
    @SerializedName("shirt_number")
    var shirtNumber: String? = null

    /** 场上位置编号，"1" 为门将 */
    @SerializedName("position")
    var position: String? = null

    @SerializedName("position_name")
    var positionName: String? = null

    @SerializedName("rating")
    var rating: Float? = null

    @SerializedName("market_value")
    var marketValue: String? = null

    /**
     * Per-player events in the SpecialEventModel format, such as goals or cards.
     */
    @SerializedName("event_list")
    var eventList: List<SpecialEventModel>? = null

    @SerializedName("team_name")
    var teamName: String? = null
}

/*
 * Gson model for one injured or suspended player; every field is a nullable String, so a screen
 * that shows it must handle each value being absent.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 伤停球员
 */
@Keep
class SoccerPlayerInjuryInfo {
    @SerializedName("player_name")
    var playerName: String? = null

    @SerializedName("position")
    var position: String? = null

    @SerializedName("reason")
    var reason: String? = null

    @SerializedName("statistics")
    var statistics: String? = null

    @SerializedName("identity")
    var identity: String? = null
}

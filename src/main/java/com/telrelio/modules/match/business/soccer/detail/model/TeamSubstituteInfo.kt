/*
 * Gson model for one substitution: the incoming and outgoing players as SoccerPlayerInfo, plus a
 * display time string.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 换人记录
 */
@Keep
class TeamSubstituteInfo {
    @SerializedName("up_player")
    var upPlayer: SoccerPlayerInfo? = null

    @SerializedName("down_player")
    var downPlayer: SoccerPlayerInfo? = null

    @SerializedName("show_time")
    var showTime: String? = null
}

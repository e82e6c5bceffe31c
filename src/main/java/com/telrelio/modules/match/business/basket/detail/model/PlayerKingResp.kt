/*
 * Holds the per-team leaders for this match and for the season, for home and away. Gson fills each
 * slot from its key, and a key that is absent leaves the slot null.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 球员王：本场与赛季的主客队数据王
 */
@Keep
class PlayerKingResp {
    @SerializedName("current_home_info")
    var current_home_info: PlayerKingTeamMoel? = null

    @SerializedName("current_away_info")
    var current_away_info: PlayerKingTeamMoel? = null

    @SerializedName("season_home_info")
    var season_home_info: PlayerKingTeamMoel? = null

    @SerializedName("season_away_info")
    var season_away_info: PlayerKingTeamMoel? = null
}

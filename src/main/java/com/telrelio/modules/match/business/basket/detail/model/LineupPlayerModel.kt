/*
 * Describes one player inside a lineup list, read by Gson into camelCase properties whose
 * @SerializedName keys keep the snake_case JSON names; season figures nest in a SeasonAvgStatics
 * object.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LineupPlayerModel {
    @SerializedName("player_id")
    var playerId: String? = null
        private set

    @SerializedName("player_name")
    var playerName: String? = null
        private set

    @SerializedName("player_pic_url")
    var playerPicUrl: String? = null
        private set

    @SerializedName("position_id")
    var positionId: String? = null
        private set

    @SerializedName("position_name")
    var positionName: String? = null
        private set

    @SerializedName("season_avg_statics")
    var seasonAvgStatics: SeasonAvgStatics? = null
        private set

    @SerializedName("shirt_number")
    var shirtNumber: String? = null
        private set

    /**
     * substitute is text, not a boolean, so callers must compare its string value.
     */
    @SerializedName("substitute")
    var substitute: String? = null
        private set

    @SerializedName("team_id")
    var teamId: String? = null
        private set
}

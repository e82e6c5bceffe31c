/*
 * Holds one team's leaders in points, rebounds and assists. Each field stays null when its key is
 * missing from the response.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 一队的得分王、篮板王、助攻王
 */
@Keep
class PlayerKingTeamMoel {
    @SerializedName("points")
    var points: PlayerKingValueModel? = null

    @SerializedName("rebounds")
    var rebounds: PlayerKingValueModel? = null

    @SerializedName("assists")
    var assists: PlayerKingValueModel? = null
}

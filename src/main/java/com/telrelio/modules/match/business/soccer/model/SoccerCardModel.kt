package com.telrelio.modules.match.business.soccer.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 卡片数
 */
@Keep
class SoccerCardModel : Serializable {
    /**
     * 主队
     */
    @SerializedName("team1")
    var team1: String? = null

    /**
     * 客队
     */
    @SerializedName("team2")
    var team2: String? = null
}

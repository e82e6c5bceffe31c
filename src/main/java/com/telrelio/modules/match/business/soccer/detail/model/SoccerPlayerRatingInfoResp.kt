/*
 * Gson model combining a player's lineup info with a list of name/value statistic pairs for the
 * rating detail.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 球员评分详情
 */
@Keep
class SoccerPlayerRatingInfoResp {
    @SerializedName("player_info")
    var playerInfo: SoccerPlayerInfo? = null

    @SerializedName("static_list")
    var staticList: List<SoccerPlayerStaticInfo>? = null
}

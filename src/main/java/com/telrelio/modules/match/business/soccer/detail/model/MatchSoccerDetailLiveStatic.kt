/*
 * Gson model for one live score statistic: a type id, its display name, and each team's count as a
 * nullable Int, so a missing count stays null rather than 0.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 比分统计的一项
 */
@Keep
class MatchSoccerDetailLiveStatic {
    @SerializedName("type_id")
    var typeId: String? = null

    @SerializedName("type_cn_name")
    var typeCnName: String? = null

    @SerializedName("team1")
    var team1: Int? = null

    @SerializedName("team2")
    var team2: Int? = null
}

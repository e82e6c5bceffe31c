/*
 * Gson model for one technical statistic row; unlike MatchSoccerDetailLiveStatic, both team values
 * are Strings, so they are shown as sent and must be parsed before any arithmetic.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 技术统计中的一项（type_cn_name 及主客队数值）
 */
@Keep
class MatchSoccerOtherLiveData {
    @SerializedName("type_id")
    var typeId: String? = null

    @SerializedName("type_cn_name")
    var typeCnName: String? = null

    @SerializedName("team1")
    var team1: String? = null

    @SerializedName("team2")
    var team2: String? = null
}

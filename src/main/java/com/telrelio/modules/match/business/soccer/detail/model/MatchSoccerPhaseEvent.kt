/*
 * Gson model for one match phase event; typeId is an Int here, while SpecialEventModel keeps its
 * type id as a String, so that class's event constants cannot be compared against it directly.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 比赛阶段事件
 */
@Keep
class MatchSoccerPhaseEvent {
    @SerializedName("type_id")
    var typeId: Int? = null

    @SerializedName("goal_type")
    var goal_type: String? = null

    @SerializedName("color")
    var color: String? = null

    @SerializedName("time_show")
    var time_show: String? = null

    @SerializedName("text")
    var text: String? = null
}

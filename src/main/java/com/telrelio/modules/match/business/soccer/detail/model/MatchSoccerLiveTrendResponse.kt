/*
 * Gson model for one point of the match trend chart; team, x, y and type_id can each be null, so a
 * chart reading them must skip or default incomplete points.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 比赛走势的一个点：x 为比赛进行的秒数，y 为强度，team 1 主队 2 客队
 */
@Keep
class MatchSoccerLiveTrendResponse {
    @SerializedName("team")
    var team: String? = null

    @SerializedName("x")
    var x: Float? = null

    @SerializedName("y")
    var y: Float? = null

    @SerializedName("type_id")
    var type_id: String? = null
}

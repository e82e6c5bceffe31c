/*
 * Holds one goal entry with the player name and the time text. Both fields are nullable and stay
 * null when their keys are absent.
 */
package com.telrelio.modules.match.business.hot.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 热门比赛的一个进球：球员与进球时间
 */
@Keep
class HotMatchTeamGoalModel {

    @SerializedName("player_name")
    var player_name: String? = null

    @SerializedName("time_show")
    var time_show: String? = null
}

/*
 * Wraps a GoalNumberModel for each side under the home and away keys, plus a jump_url string; any
 * absent key stays null.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GoalStatisticNumberModel {
    @SerializedName(value = "away")
    val away: GoalNumberModel? = null

    @SerializedName(value = "home")
    val home: GoalNumberModel? = null

    @SerializedName(value = "jump_url")
    val jumpUrl: String? = null
}

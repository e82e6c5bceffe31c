/*
 * Holds home and away goal-average blocks, a jump URL and a NamedLink list that allows null
 * elements. Gson maps each from its snake_case key and leaves it null when the key is absent.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.match.request.NamedLink

/**
 * 进失球均值
 */
@Keep
class GoalAvgModel {

    @SerializedName("home")
    var home: GoalNumAvgModel? = null
        private set

    @SerializedName("away")
    var away: GoalNumAvgModel? = null
        private set

    @SerializedName("jump_url")
    var jumpUrl: String? = null
        private set

    @SerializedName("jump_arr")
    var jumpArr: List<NamedLink?>? = null
        private set
}

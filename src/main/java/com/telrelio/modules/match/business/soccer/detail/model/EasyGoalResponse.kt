/*
 * Wraps per-team lists of EasyGoalBean records under "home" and "away". A missing key leaves that
 * list null rather than empty.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 主客队易进球数据
 */
@Keep
class EasyGoalResponse {

    @SerializedName("home")
    var home: List<EasyGoalBean>? = null
        private set

    @SerializedName("away")
    var away: List<EasyGoalBean>? = null
        private set
}

/*
 * Gson response holding five statistic blocks that all share one model type, plus an integer
 * field; any key missing from the JSON leaves its property null.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchLiveFoulsResp {
    @SerializedName("fouls")
    val fouls: LiveFoulsModel? = null

    @SerializedName("freeThrowAttempted")
    val freeThrowAttempted: LiveFoulsModel? = null

    /**
     * Kept as a raw integer; nothing in this class interprets it.
     */
    @SerializedName("reverse")
    val reverse: Int? = null

    @SerializedName("threePointAttempted")
    val threePointAttempted: LiveFoulsModel? = null

    @SerializedName("timeoutsChance")
    val timeoutsChance: LiveFoulsModel? = null

    @SerializedName("twoPointAttempted")
    val twoPointAttempted: LiveFoulsModel? = null
}

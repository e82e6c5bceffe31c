/*
 * Pairs the home and away standings rows, each a BasketScoreRankItemModel left null when its key
 * is missing.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class BasketScoreRankResp {
    @SerializedName("away_table")
    var away_table: BasketScoreRankItemModel? = null
        private set

    @SerializedName("home_table")
    var home_table: BasketScoreRankItemModel? = null
        private set
}

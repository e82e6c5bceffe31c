/*
 * Home and away models for the sum_score_gap section of the feature response, each null when its
 * key is missing.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class NativeDataTotalScoreResponse {
    @SerializedName("away_team")
    val awayTeam: TotalScoreModel? = null

    @SerializedName("home_team")
    val homeTeam: TotalScoreModel? = null
}

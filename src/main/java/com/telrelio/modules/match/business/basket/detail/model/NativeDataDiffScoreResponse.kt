/*
 * Gson response that pairs away and home team models with a list of gap items; each stays null
 * when its key is missing.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class NativeDataDiffScoreResponse {
    @SerializedName("away_team")
    val awayTeam: DiffScoreModel? = null


    @SerializedName("gap")
    val gap: List<DiffScoreItemModel>? = null

    @SerializedName("home_team")
    val homeTeam: DiffScoreModel? = null
}

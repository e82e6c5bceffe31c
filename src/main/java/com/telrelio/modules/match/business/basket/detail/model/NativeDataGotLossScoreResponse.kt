/*
 * Home and away models for the score_got_loss section; it has the same two-key shape as the
 * total-score response but uses a different model type.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class NativeDataGotLossScoreResponse {
    @SerializedName("away_team")
    val awayTeam: GotLossScoreModel? = null

    @SerializedName("home_team")
    val homeTeam: GotLossScoreModel? = null
}

/*
 * Top-level Gson response that groups three sub-responses under the keys score_got_loss,
 * sum_score_gap and win_score_gap; each nested response is parsed by its own class and stays null
 * when its key is absent.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class NativeDataFeatureResponse {
    @SerializedName("score_got_loss")
    val scoreGotLoss: NativeDataGotLossScoreResponse? = null

    @SerializedName("sum_score_gap")
    val sumScoreGap: NativeDataTotalScoreResponse? = null

    @SerializedName("win_score_gap")
    val winScoreGap: NativeDataDiffScoreResponse? = null
}

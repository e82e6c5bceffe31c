/*
 * One entry read by Gson: win_count and lose_count are Int?, so Gson reads them as numbers, unlike
 * the String fields lt and rt; absent keys stay null.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DiffScoreItemModel {
    @SerializedName("lose_count")
    var lose_count: Int? = null
        private set

    @SerializedName("lt")
    var lt: String? = null
        private set

    @SerializedName("rt")
    var rt: String? = null
        private set

    @SerializedName("win_count")
    var win_count: Int? = null
        private set
}

/*
 * Holds the two sides' scores as strings. A field that is absent from the response stays null.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 晋级赛比分
 */
@Keep
class PromotionMatchScoreModel {
    @SerializedName("home")
    var home: String? = null

    @SerializedName("away")
    var away: String? = null
}

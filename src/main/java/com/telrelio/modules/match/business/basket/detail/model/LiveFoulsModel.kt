/*
 * Holds home and away foul values as nullable Strings; parse them before comparing or adding them.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LiveFoulsModel {
    @SerializedName("away")
    var away: String? = null
        private set

    @SerializedName("home")
    var home: String? = null
        private set
}

/*
 * Pairs the home and away rating sets; Gson fills both, and either stays null when its key is
 * absent.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class NativeMultiDimensionResp {
    @SerializedName("home")
    var home: NativeMultiDimensionModel? = null
        private set

    @SerializedName("away")
    var away: NativeMultiDimensionModel? = null
        private set
}

/*
 * Splits a red and yellow card payload into home and away parts, each a TeamRedYellowModel that
 * Gson fills or leaves null.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RedYellowModel {

    @SerializedName("home")
    var home: TeamRedYellowModel? = null//主队
        private set
    @SerializedName("away")
    var away: TeamRedYellowModel? = null//客队
        private set
}

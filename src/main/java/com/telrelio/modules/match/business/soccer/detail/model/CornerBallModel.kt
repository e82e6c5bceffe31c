/*
 * Holds a match's home and away corner statistics, which Gson reads from the "home" and "away"
 * JSON keys.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 角球技术统计
 *
 */
@Keep
class CornerBallModel {

    @SerializedName("away")
    var away: TeamCornerBall? = null
        /**
         * Either side stays null when its key is absent, so callers must null-check it before
         * reading.
         */
        private set

    @SerializedName("home")
    var home: TeamCornerBall? = null
        private set

}

/*
 * Holds one team's seven numeric ratings, filled by Gson from the JSON keys named in each
 * @SerializedName. Setters are private, so other Kotlin code can only read them while Gson writes
 * the fields reflectively. A key missing from the JSON leaves its property null.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class NativeMultiDimensionModel {
    @SerializedName("worth")
    var worth: Float? = null //身价
        private set


    @SerializedName("state")
    var state: Float? = null//状态
        private set

    @SerializedName("home_away")
    var home_away: Float? = null//主客
        private set

    @SerializedName("playing_skill")
    var playingSkill: Float? = null//功底
        private set

    @SerializedName("attack_ambition")
    var attackAmbition: Float? = null //雄心
        private set

    @SerializedName("attack")
    var attack: Float? = null//进攻
        private set

    @SerializedName("defense")
    var defense: Float? = null//防守
        private set
}

/*
 * Holds one period's score. MatchBasketListResponse.matchList builds five of these per match, one
 * for each type, taking team1 from columns 22–26 and team2 from columns 27–31.
 */
package com.telrelio.modules.match.business.basket.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 篮球单节比分，type: Period1..Period4 / ot
 */
@Keep
class BasketPartScoreModel : Serializable {

    @SerializedName("type")
    var type: String? = null

    @SerializedName("team1")
    var team1: String? = null

    @SerializedName("team2")
    var team2: String? = null
}

/*
 * Holds one pair of scores. It is Serializable, so it can travel inside an Intent or Bundle. The
 * list parser fills it with toIntOrNull, so a non-numeric column becomes null.
 */
package com.telrelio.modules.match.business.basket.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 篮球比分，team1 主队，team2 客队
 */
@Keep
class BasketScoreModel : Serializable {

    @SerializedName("team1")
    var team1: Int? = null

    @SerializedName("team2")
    var team2: Int? = null
}

/*
 * Gson model of one level: its number and the lowest score that reaches it.
 */
package com.telrelio.modules.mine.business.score.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UserRankListModel {
    @SerializedName("level")
    var rankNum: Int? = null

    @SerializedName("score_low")
    var scoreLow: Float? = null
}

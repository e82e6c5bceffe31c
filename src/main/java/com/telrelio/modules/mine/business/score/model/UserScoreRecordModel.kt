/*
 * Gson model of one score record, with name and score both kept as text.
 */
package com.telrelio.modules.mine.business.score.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserScoreRecordModel(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("score")
    var score: String? = null,
)

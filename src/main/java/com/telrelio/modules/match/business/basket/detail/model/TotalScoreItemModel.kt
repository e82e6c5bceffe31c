/*
 * One Gson-mapped entry of the total score lists, holding a nullable count and two nullable
 * strings, lt and rt.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TotalScoreItemModel {
    @SerializedName("count")
    val count: Int? = null

    @SerializedName("lt")
    val lt: String? = null

    @SerializedName("rt")
    val rt: String? = null

}

/*
 * Gson result holding home and away lists of TotalScoreItemModel, where a list or any entry in it
 * may be null, plus a logo URL and team alias.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TotalScoreModel {
    @SerializedName("away")
    val away: List<TotalScoreItemModel?>? = null

    @SerializedName("home")
    val home: List<TotalScoreItemModel?>? = null

    @SerializedName("logo_url")
    val logo_url: String? = null

    @SerializedName("team_alias")
    val team_alias: String? = null
}

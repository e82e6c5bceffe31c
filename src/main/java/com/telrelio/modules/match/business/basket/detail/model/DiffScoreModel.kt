/*
 * Groups DiffScoreItemModel entries into three lists, home, away and total, under one team
 * identified by team_alias and logo_url.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DiffScoreModel {
    /**
     * Each list may be null or empty on its own, so check each before indexing.
     */
    @SerializedName("away")
    var away: MutableList<DiffScoreItemModel>? = null
        private set

    @SerializedName("home")
    var home: MutableList<DiffScoreItemModel>? = null
        private set

    @SerializedName("logo_url")
    var logo_url: String? = null
        private set

    @SerializedName("team_alias")
    var team_alias: String? = null
        private set

    @SerializedName("total")
    var total: MutableList<DiffScoreItemModel>? = null
        private set
}

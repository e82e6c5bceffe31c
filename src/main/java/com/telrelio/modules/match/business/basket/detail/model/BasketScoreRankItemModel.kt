/*
 * Describes one standings row read by Gson, with each statistic split into home, away and total
 * variants under the same suffix pattern: position, matches, wins, losses and win percentage.
 * Every value, numeric ones included, is a nullable String. Display code can show it directly but
 * must parse it before any arithmetic, and must handle null when a key is missing.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class BasketScoreRankItemModel {
    @SerializedName("area")
    var area: String? = null
        private set

    @SerializedName("loss_away")
    var loss_away: String? = null
        private set

    @SerializedName("loss_home")
    var loss_home: String? = null
        private set

    @SerializedName("loss_total")
    var loss_total: String? = null
        private set

    @SerializedName("matches_away")
    var matches_away: String? = null
        private set

    @SerializedName("matches_home")
    var matches_home: String? = null
        private set

    @SerializedName("matches_total")
    var matches_total: String? = null
        private set

    @SerializedName("position_away")
    var position_away: String? = null
        private set

    @SerializedName("position_home")
    var position_home: String? = null
        private set

    @SerializedName("position_total")
    var position_total: String? = null
        private set

    @SerializedName("win_away")
    var win_away: String? = null
        private set

    @SerializedName("win_home")
    var win_home: String? = null
        private set

    /**
     * Percentages arrive as whatever text the server sends; nothing here rounds them or checks
     * their range.
     */
    @SerializedName("win_pct_away")
    var win_pct_away: String? = null
        private set

    @SerializedName("win_pct_home")
    var win_pct_home: String? = null
        private set

    @SerializedName("win_pct_total")
    var win_pct_total: String? = null
        private set

    @SerializedName("win_total")
    var win_total: String? = null
        private set
}

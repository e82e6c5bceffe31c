/*
 * Holds the tournament block of a lineup response: id, name, logo URL and a reverse field, all
 * nullable Strings that Gson leaves null when missing.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LineupTournamentModel {
    @SerializedName("logo_url")
    var logo_url: String? = null
        private set

    @SerializedName("reverse")
    var reverse: String? = null
        private set

    @SerializedName("tournament_id")
    var tournament_id: String? = null
        private set

    @SerializedName("tournament_name")
    var tournament_name: String? = null
        private set
}

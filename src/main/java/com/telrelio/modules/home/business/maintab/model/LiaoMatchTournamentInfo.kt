/*
 * Id and name of one tournament, plus a reverse value.
 */
package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LiaoMatchTournamentInfo {
    /**
     * 赛事id
     */
    @SerializedName("tournament_id")
    var tournamentId: String? = null
        private set

    /**
     * 赛事名称
     */
    @SerializedName("tournament_name")
    var tournamentName: String? = null
        private set

    /**
     * reverse is kept as the raw JSON string; any other reading of it is left to callers.
     */
    @SerializedName("reverse")
    var reverse: String? = null
        private set
}

/*
 * Holds a score pair and a type label as strings; the team-battle model shows the scores as
 * written or parses them as floats.
 */
package com.telrelio.modules.match.business.matchcommon.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchBaseScoreModel {
    @SerializedName("team1")
    var team1: String? = null

    @SerializedName("team2")
    var team2: String? = null

    @SerializedName("type")
    var type: String? = null
}

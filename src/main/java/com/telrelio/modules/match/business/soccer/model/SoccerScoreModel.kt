/*
 * Holds the two teams' goals as nullable Ints, so a missing score stays null rather than zero.
 */
package com.telrelio.modules.match.business.soccer.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class SoccerScoreModel : Serializable {

    @SerializedName("team1")
    var team1: Int? = null

    @SerializedName("team2")
    var team2: Int? = null
}

/*
 * Groups home and away first-goal result tallies with two jump URLs and a NamedLink list whose
 * elements may themselves be null.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.match.request.NamedLink

/**
 * 首球及赛果
 */
@Keep
class FirstGoalGradeModel {

    @SerializedName("home")
    var home: FirstGoalGradeTeamModel? = null
        private set

    @SerializedName("away")
    var away: FirstGoalGradeTeamModel? = null
        private set

    /**
     * The property name differs from the "jump_scored_url" key, and the annotation, not the name,
     * drives parsing.
     */
    @SerializedName("jump_scored_url")
    var jumpScoreUrl: String? = null
        private set

    @SerializedName("jump_opponent_url")
    var jumpOpponentUrl: String? = null
        private set

    @SerializedName("jump_arr")
    var jumpArr: List<NamedLink?>? = null
        private set
}

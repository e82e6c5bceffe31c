/*
 * Counts matches for one team where it scored first, and where the opponent scored first, with
 * each count split into wins, draws and losses. Every field is a nullable Int, so a missing key
 * reads as null rather than 0. The class never checks that the three outcomes add up to their
 * total, so any derived share must guard against a null or zero total.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 首球及赛果
 */
@Keep
class FirstGoalGradeTeamModel {

    /** 总首先进球次数  */
    @SerializedName("total_scored_first")
    var total_scored_first: Int? = null
        private set

    /** 其中胜次数  */
    @SerializedName("total_scored_first_win")
    var total_scored_first_win: Int? = null
        private set

    /** 平次数  */
    @SerializedName("total_scored_first_draw")
    var total_scored_first_draw: Int? = null
        private set

    /** 负次数  */
    @SerializedName("total_scored_first_loss")
    var total_scored_first_loss: Int? = null
        private set

    /** 总对方首先进球次数  */
    @SerializedName("total_opponent_scored")
    var total_opponent_scored: Int? = null
        private set

    /** 其中胜次数  */
    @SerializedName("total_opponent_scored_win")
    var total_opponent_scored_win: Int? = null
        private set

    /** 平次数  */
    @SerializedName("total_opponent_scored_draw")
    var total_opponent_scored_draw: Int? = null
        private set

    /** 负次数  */
    @SerializedName("total_opponent_scored_loss")
    var total_opponent_scored_loss: Int? = null
        private set
}

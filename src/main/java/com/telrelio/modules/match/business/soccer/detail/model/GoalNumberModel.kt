/*
 * Holds one team's goal-count distribution: match counts at home, away and overall, plus match
 * counts for four goal thresholds. Every field is a nullable Int that Gson fills from its key, so
 * null marks a missing key and differs from a real count of 0. The private setters leave all
 * values read-only to callers.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 进球数分布
 */
@Keep
class GoalNumberModel {

    /** 主场数量  */
    @SerializedName("home_matches")
    var home_matches: Int? = null
        private set

    /** 客场数量  */
    @SerializedName("away_matches")
    var away_matches: Int? = null
        private set

    /** 合计数量  */
    @SerializedName("total_matches")
    var total_matches: Int? = null
        private set

    /** 0.5球的比赛场次  */
    @SerializedName("total_normal_05")
    var total_normal_05: Int? = null
        private set

    /** 1.5球的比赛场次  */
    @SerializedName("total_normal_15")
    var total_normal_15: Int? = null
        private set

    /** 2.5球的比赛场次  */
    @SerializedName("total_normal_25")
    var total_normal_25: Int? = null
        private set

    /** 3.5球的比赛场次  */
    @SerializedName("total_normal_35")
    var total_normal_35: Int? = null
        private set
}

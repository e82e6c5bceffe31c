/*
 * Holds one team's average time to first goal scored and first goal conceded, each split into
 * home, away and total and filled by Gson. Every value is a nullable Float, so null marks a
 * missing key and must be handled apart from a real 0f before formatting or comparing. The private
 * setters keep callers read-only.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 首次进失球均时
 */
@Keep
class FirstGoalAvgTimeTeamModel {

    /** 首次进球均时_主场  */
    @SerializedName("home_scored_first_time_avg")
    var home_scored_first_time_avg: Float? = null
        private set

    /** 首次失球均时_主场  */
    @SerializedName("home_conceded_first_time_avg")
    var home_conceded_first_time_avg: Float? = null
        private set

    /** 首次进球均时_客场  */
    @SerializedName("away_scored_first_time_avg")
    var away_scored_first_time_avg: Float? = null
        private set

    /** 首次失球均时_客场  */
    @SerializedName("away_conceded_first_time_avg")
    var away_conceded_first_time_avg: Float? = null
        private set

    /** 首次进球均时_合计  */
    @SerializedName("total_scored_first_time_avg")
    var total_scored_first_time_avg: Float? = null
        private set

    /** 首次失球均时_合计  */
    @SerializedName("total_conceded_first_time_avg")
    var total_conceded_first_time_avg: Float? = null
        private set

}

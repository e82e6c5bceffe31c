/*
 * Holds one team's goals-scored and goals-conceded averages in normal time, split into home, away
 * and total. The values are Strings rather than numbers, so Gson keeps the JSON text as it is.
 * Callers must parse it before any arithmetic and handle both null and unparsable text. The
 * private setters keep the object read-only outside the class.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 进失球均值
 */
@Keep
class GoalNumAvgModel {

    /** 进球均值_正常时间_主场  */
    @SerializedName("home_normal_in_goal_avg")
    var home_normal_in_goal_avg: String? = null
        private set

    /** 失球均值_正常时间_主场  */
    @SerializedName("home_normal_loss_goal_avg")
    var home_normal_loss_goal_avg: String? = null
        private set

    /** 进球均值_正常时间_客场  */
    @SerializedName("away_normal_in_goal_avg")
    var away_normal_in_goal_avg: String? = null
        private set

    /** 失球均值_正常时间_客场  */
    @SerializedName("away_normal_loss_goal_avg")
    var away_normal_loss_goal_avg: String? = null
        private set

    /** 进球均值_正常时间_合计  */
    @SerializedName("total_normal_in_goal_avg")
    var total_normal_in_goal_avg: String? = null
        private set

    /** 失球均值_正常时间_合计  */
    @SerializedName("total_normal_loss_goal_avg")
    var total_normal_loss_goal_avg: String? = null
        private set
}

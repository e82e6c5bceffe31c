/*
 * One easy-goal record filled by Gson, where isEasyGoal turns the text flag into a boolean for
 * callers.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 易进球数据
 */
@Keep
class EasyGoalBean {

    @SerializedName("easy_goal")
    var easyGoal: String? = null

    @SerializedName("status_code")
    var statusCode: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("minute")
    var minute: Int = 0

    fun isEasyGoal(): Boolean {
        // The match is exact, so null, "0" or " 1" all give false.
        return easyGoal == "1"
    }
}

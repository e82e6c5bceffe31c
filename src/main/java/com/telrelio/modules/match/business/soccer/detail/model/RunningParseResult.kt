/*
 * Holds one row of a live odds timeline: the shown time, the score at that moment, and opening
 * versus current values, each split into three parts. Gson fills the annotated fields.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RunningParseResult {

    @SerializedName("show_time")
    var time: String? = null

    @SerializedName("home_score")
    var home_score: String? = null
        private set

    @SerializedName("away_score")
    var away_score: String? = null
        private set

    /**
     * The getter ignores the backing field and joins the two score strings, so assignments have no
     * effect; with both null it reads "null-null", and with 2 and 1 it reads "2-1".
     */
    var score:String?=null
        get() = "$home_score-$away_score"

    @SerializedName("initial_left")
    var chupanUp: String? = null  //初盘_上

    @SerializedName("initial_center")
    var chupanGoal: String? = null  //初盘_球路

    @SerializedName("initial_right")
    var chupanDown: String? = null  //初盘_下

    @SerializedName("active")
    var active: String? = null  //激活红色箭头

    @SerializedName("current_left")
    var jishiUp: String? = null  //即时_上

    @SerializedName("current_center")
    var jishiGoal: String? = null  //即时_球路

    @SerializedName("current_right")
    var jishiDown: String? = null  //即时_下

}

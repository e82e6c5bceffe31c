/*
 * Gson-bound holder that pairs home and away average stats with whole-match figures. Every value
 * is a nullable string, so callers must parse and null-check any numbers themselves.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class NativeDataCompareModel {
    //客队平均数据
    @SerializedName("away_avg_data")
    val away_avg_data: NativeDataTeamCompare? = null
    //主队平均数据
    @SerializedName("home_avg_data")
    val home_avg_data: NativeDataTeamCompare? = null
    //全场角球
    @SerializedName("whole_corner")
    val whole_corner: String? = null
    //全场半场比分
    @SerializedName("whole_half_score")
    val whole_half_score: String? = null
    //全场比分
    @SerializedName("whole_score")
    val whole_score: String? = null
    //全场黄牌
    @SerializedName("whole_yellow")
    val whole_yellow: String? = null
}

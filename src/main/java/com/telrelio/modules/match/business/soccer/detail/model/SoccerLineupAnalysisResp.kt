/*
 * Gson model pairing home and away lineup analysis data; it implements java.io.Serializable, so it
 * can be passed wherever a Serializable is required.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 阵容分析：主客队场均数据
 */
@Keep
class SoccerLineupAnalysisResp : java.io.Serializable {
    @SerializedName("home_data")
    var homeData: LineupAnalysisModel? = null

    @SerializedName("away_data")
    var awayData: LineupAnalysisModel? = null
}

/*
 * Gson model of a match's status pair; both values arrive as strings and stay null when absent.
 */
package com.telrelio.modules.match.business.soccer.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 足球比赛状态（status / status_code 以字符串下发）
 */
@Keep
class MatchSoccerInfoModel {

    @SerializedName("status")
    var status: String? = null

    @SerializedName("status_code")
    var statusCode: String? = null
}

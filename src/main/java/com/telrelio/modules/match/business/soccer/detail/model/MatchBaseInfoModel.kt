/*
 * Holds the home and away team names and logos for the match header, each null when its JSON key
 * is absent.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 头部比分组件数据模型
 */
@Keep
class MatchBaseInfoModel {
    @SerializedName("home_team_logo")
    var home_team_logo:String? = null
    @SerializedName("away_team_logo")
    var away_team_logo:String? = null

    @SerializedName("home_team_name")
    var home_team_name:String? = null

    @SerializedName("away_team_name")
    var away_team_name:String? = null
}

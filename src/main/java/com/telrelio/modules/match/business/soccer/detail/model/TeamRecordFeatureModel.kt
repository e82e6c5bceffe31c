package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 一队的战绩特征
 */
@Keep
class TeamRecordFeatureModel {

    /** 对阵排名前列球队（前 opposite_team_count 名）的战绩  */
    @SerializedName("before")
    val before: MatchFeatureModel? = null

    /** 对阵排名后列球队（后 opposite_team_count 名）的战绩  */
    @SerializedName("after")
    val after: MatchFeatureModel? = null
}

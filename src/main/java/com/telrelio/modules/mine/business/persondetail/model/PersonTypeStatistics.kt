package com.telrelio.modules.mine.business.persondetail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 一个分类（全部/足球/篮球）的战绩
 */
@Keep
class PersonTypeStatistics {
    /**
     * 命中场次描述，如"8中6"
     */
    @SerializedName("hit_rate_desc")
    var hitRateDesc: String? = null

    /**
     * 命中率（百分数，不带%）
     */
    @SerializedName("hit_rate")
    var hitRate: String? = null

    @SerializedName("max_high_num")
    var maxHighNum: String? = null

    /**
     * 近期红、走、黑的场数
     */
    @SerializedName("recent_by_day")
    var recentByDay: PersonRecentByDay? = null

    /**
     * 近10场走势："1"红 "2"黑 "3"走
     */
    @SerializedName("recent_by_match")
    var recentByMatch: List<String>? = null

    @SerializedName("return_rate")
    var returnRate: ReturnRateModel? = null
}

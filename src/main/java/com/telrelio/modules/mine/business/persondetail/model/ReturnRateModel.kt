package com.telrelio.modules.mine.business.persondetail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 回报率排名，点击打开对应的专家榜单
 */
@Keep
class ReturnRateModel {
    @SerializedName("ranking_text")
    var rankingText: String? = null

    @SerializedName("rate_text")
    var rateText: String? = null

    @SerializedName("rate")
    var rate: String? = null

    @SerializedName("sport_id")
    var sportId: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("second_type")
    var secondType: String? = null
}

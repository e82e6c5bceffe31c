/*
 * Gson model for one rank list, holding a type string, a header image, the time filters that
 * switch it and the ranked teams. Every field is nullable and stays null when absent.
 */
package com.telrelio.modules.data.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

/**
 * 一个排行榜（连胜、连败…）：类型图片、时间筛选和球队列表
 */
@Keep
class DataHotRankModel {
    @SerializedName("type")
    var type: String? = null

    @SerializedName("img")
    var img: CommonImageModel? = null

    @SerializedName("filter")
    var filter: List<DataHotRankFilterModel>? = null

    @SerializedName("list")
    var list: List<DataHotRankTeamModel>? = null
}

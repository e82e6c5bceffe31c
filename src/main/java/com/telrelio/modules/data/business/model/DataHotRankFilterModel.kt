/*
 * Gson model for one time filter of a rank list, holding its label, an active flag, the jump URL
 * for a tap and the request parameters for that filter.
 */
package com.telrelio.modules.data.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 排行榜的一个时间筛选，active为1表示选中
 */
@Keep
class DataHotRankFilterModel {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("active")
    var active: Int? = null

    @SerializedName("jump_url")
    var jump_url: String? = null

    @SerializedName("params")
    var params: DataHotRankFilterDetailBean? = null
}

/*
 * Top-level Gson model for the hot rank section, holding the rank lists and the help text.
 */
package com.telrelio.modules.data.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 热门数据的排行榜
 */
@Keep
class DataHotRankResponse {
    /**
     * Filled from streak_list, or from list when the response uses that key instead.
     */
    @SerializedName(value = "streak_list", alternate = ["list"])
    var streakList: List<DataHotRankModel>? = null

    /**
     * 问号图标弹出的说明
     */
    @SerializedName("help_info")
    var helpInfo: String? = null
}

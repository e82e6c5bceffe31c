package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 上榜情况
 */
@Keep
data class RankInfo(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("url")
    var url: String? = null
) {
}

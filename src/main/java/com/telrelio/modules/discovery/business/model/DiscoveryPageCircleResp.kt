/*
 * Gson leaves list null when the key is missing, and DiscoveryPageCircleFragment treats null and
 * empty alike.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 发现-球圈列表（/explore/list）
 */
@Keep
class DiscoveryPageCircleResp {
    @SerializedName("list")
    val list: List<DiscoveryPageCircleModel>? = null
}

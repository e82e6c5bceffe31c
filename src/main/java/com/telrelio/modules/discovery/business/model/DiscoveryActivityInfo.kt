/*
 * Gson fills each field from its SerializedName key, and a key missing from the response leaves
 * that field null.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * AI模型页顶部的活动图，is_login为1时要先登录
 */
@Keep
class DiscoveryActivityInfo {
    @SerializedName("img_url")
    val img_url: String? = null

    @SerializedName("jump_url")
    val jump_url: String? = null

    @SerializedName("is_login")
    val is_login: Int? = null
}

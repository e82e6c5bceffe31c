/*
 * Unlike the other bottom modules, data here is a single GlobalModel object rather than a list,
 * and each field stays null when its key is absent.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * AI模型页的全球连胜模块
 */
@Keep
class DiscoveryPageBottomGlobalModel {
    @SerializedName("title")
    val title: String? = null

    @SerializedName("subtitle")
    val subtitle: String? = null

    @SerializedName("jump_url")
    val jump_url: String? = null

    @SerializedName("data")
    val data: GlobalModel? = null
}

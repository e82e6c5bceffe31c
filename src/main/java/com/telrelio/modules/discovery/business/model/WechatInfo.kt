/*
 * Gson-mapped pair of a description text and a jump URL, both defaulting to null.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WechatInfo(
    @SerializedName("describe")
    val describe: String? = null,
    @SerializedName("jump_url")
    val jumpUrl: String? = null
) {
}

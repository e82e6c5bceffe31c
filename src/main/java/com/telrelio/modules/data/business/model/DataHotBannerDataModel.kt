/*
 * Gson-mapped banner payload with id, type, text, link url and image; @Keep preserves its fields
 * for reflection-based parsing.
 */
package com.telrelio.modules.data.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

@Keep
data class DataHotBannerDataModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("img_url")
    val imgUrl: CommonImageModel? = null,
)

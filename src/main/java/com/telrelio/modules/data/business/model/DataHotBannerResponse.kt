/*
 * Wraps a banner payload with a style and exposes its text and image to the XBanner library.
 */
package com.telrelio.modules.data.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.stx.xhb.androidx.entity.BaseBannerInfo

@Keep
data class DataHotBannerResponse(
    @SerializedName("style")
    val style: String? = null,
    @SerializedName("data")
    val data: DataHotBannerDataModel? = null,
) : BaseBannerInfo {
    /**
     * Empty string when data or content is null.
     */
    override fun getXBannerTitle(): String {
        return data?.content ?: ""
    }

    /**
     * Empty string when data, image or url is null.
     */
    override fun getXBannerUrl(): Any {
        return data?.imgUrl?.url ?: ""
    }
}

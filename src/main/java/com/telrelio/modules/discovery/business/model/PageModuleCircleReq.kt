/*
 * Gson model of the circle recommendation block, which is a title plus a list of PageModuleCircle
 * entries read from the key data.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PageModuleCircleReq {
    @SerializedName("data")
    val data: List<PageModuleCircle>? = null

    /**
     * 球迷圈推荐
     */
    @SerializedName("title")
    val title: String? = null
}

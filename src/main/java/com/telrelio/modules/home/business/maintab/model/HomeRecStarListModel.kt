/*
 * Titled list of star items, parsed for the "video_topic" style; the list may contain null
 * elements.
 */
package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HomeRecStarListModel(
    @SerializedName("title")
    var title: String? = null,

    @SerializedName("list")
    var list: List<HomeRecStarItemModel?>? = null
)

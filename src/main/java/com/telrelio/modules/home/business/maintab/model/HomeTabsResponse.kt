/*
 * Top-level home tab response: style-dispatched feed items, a today count, and the
 * "promotion_solution" text, which is read into desc.
 */
package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HomeTabsResponse (
    @SerializedName("list")
    var list: List<HomeRecommendListModel?>? = null,

    @SerializedName("today_count")
    val today_count: Int? = null,

    @SerializedName("promotion_solution")
    val desc: String? = null,
)

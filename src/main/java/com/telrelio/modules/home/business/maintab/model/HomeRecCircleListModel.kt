package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Built by Gson from JSON, so fields stay null when their keys are missing.
 */
@Keep
class HomeRecCircleListModel {
    @SerializedName("title")
    var title: String? = null

    /**
     * Entries may be null, and the list itself is null when "list" is absent.
     */
    @SerializedName("list")
    var list: List<HomeRecCircleItemModel?>? = null
}

/*
 * Describes one main tab by key and name, with optional top and sub tab settings of type
 * CommonTabResponse, all filled by Gson.
 */
package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.main.service.model.CommonTabResponse

@Keep
class MainTabModel {
    @SerializedName("key")
    val key: String? = null

    @SerializedName("name")
    val name: String? = null

    /**
     * Either sub_tab or top_tab may be missing from the JSON and then stays null.
     */
    @SerializedName("sub_tab")
    val subTab: CommonTabResponse? = null

    @SerializedName("top_tab")
    val topTab: CommonTabResponse? = null
}

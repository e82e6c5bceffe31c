/*
 * Gson model for the tab section of the startup config. The JSON key "tab" is stored in position,
 * alongside an image URL and the tab list that AppConfigManager searches by key.
 */
package com.telrelio.modules.main.business.start.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.home.business.maintab.model.MainTabModel

@Keep
class MainTabResponse {
    @SerializedName("tab")
    val position: String? = null

    @SerializedName("img_url")
    val img_url: String? = null

    @SerializedName("list")
    val list: List<MainTabModel>? = null
}

/*
 * Gson-mapped nested tab group: its own CommonTabModel list and the key of the tab to select by
 * default.
 */
package com.telrelio.modules.main.service.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class NewSubTabModel {
    @SerializedName("list")
    var list: List<CommonTabModel>? = null
        private set

    @SerializedName("default_tab")
    var defaultTab: String? = null
        private set
}

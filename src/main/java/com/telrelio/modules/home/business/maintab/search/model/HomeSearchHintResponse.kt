/*
 * Gson-mapped search hint payload that pairs a description string with a nullable list of
 * HomeSearchHintBean filter entries.
 */
package com.telrelio.modules.home.business.maintab.search.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class HomeSearchHintResponse {
    @SerializedName("desc")
    var desc: String? = null
        private set

    @SerializedName("filter")
    var filter: List<HomeSearchHintBean>? = null
        private set
}

/*
 * Gson target for the search hint; desc stays null when the JSON does not have it.
 */
package com.telrelio.modules.match.business.matchcommon.search.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 搜索框提示文案
 */
@Keep
class MatchHintResponse {

    @SerializedName("desc")
    var desc: String? = null
}

/*
 * Gson target for search results, mapping the JSON key "list" to matchList.
 */
package com.telrelio.modules.match.business.matchcommon.search.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchSearchResponse {

    @SerializedName("list")
    var matchList: List<MatchSearchTeamBean>? = null
}

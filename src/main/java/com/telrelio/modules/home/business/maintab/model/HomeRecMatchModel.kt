/*
 * Pairs a server timestamp with the matches of a recommended-game block; the list and each of its
 * elements may be null.
 */
package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.home.business.recommend.model.MatchRecommendModel

@Keep
class HomeRecMatchModel {
    @SerializedName("server_time")
    var serverTime: Long? = null

    @SerializedName("match_list")
    var matchList: List<MatchRecommendModel?>? = null
}

/*
 * Gson model for followed match ids; an absent match_ids leaves the list null.
 */
package com.telrelio.modules.match.business.soccer.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 关注的比赛 id 列表
 */
@Keep
class MatchFollowIdsResponse {

    @SerializedName("match_ids")
    var matchIds: List<String>? = null
}

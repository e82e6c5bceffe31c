/*
 * Gson-mapped response carrying one optional animation URL read from the "anime_url" key.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MatchSoccerDetailAnimResp(

    @SerializedName("anime_url")
    var animUrl: String? = null

)

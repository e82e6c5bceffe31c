/*
 * Groups both teams' TeamTechStateModel averages with the jump_url string; any field whose key is
 * absent stays null.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class TechStateModel {

    @SerializedName("home")
    val home: TeamTechStateModel? = null

    @SerializedName("away")
    val away: TeamTechStateModel? = null

    @SerializedName("jump_url")
    val jumpUrl: String? = null
}

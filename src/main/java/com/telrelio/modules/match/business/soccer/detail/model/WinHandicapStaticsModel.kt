/*
 * Groups both teams' TeamWinHandicapStaticsModel tallies with a jump_url string; each field stays
 * null when its key is missing.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class WinHandicapStaticsModel {

    @SerializedName("home")
    val home: TeamWinHandicapStaticsModel? = null

    @SerializedName("away")
    val away: TeamWinHandicapStaticsModel? = null

    @SerializedName("jump_url")
    val jumpUrl: String? = null
}

/*
 * Player tables for both teams, split per side into this match's rows and season rows; each is a
 * nullable list of the same player model and may be absent.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PlayerDataResp {
    @SerializedName("away_info")
    val away_info: List<PlayerDataModel>?=null
    @SerializedName("home_info")
    val home_info: List<PlayerDataModel>?=null
    @SerializedName("season_away_info")
    val season_away_info: List<PlayerDataModel>?=null
    @SerializedName("season_home_info")
    val season_home_info: List<PlayerDataModel>?=null
}

/*
 * Pairs the home and away TeamTechOtherModel objects read from the "home" and "away" keys; either
 * is null when absent.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class TechOtherModel {

    @SerializedName("home")
    val home: TeamTechOtherModel? = null

    @SerializedName("away")
    val away: TeamTechOtherModel? = null
}

/*
 * Carries whole and half team ranking lists read by Gson from the "whole" and "half" keys. Each
 * list is null, not empty, when its key is missing.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 赛事排名
 */
@Keep
class CupTeamRankModel {

    @SerializedName("whole")
    var whole: List<TeamRankModel>? = null
        private set

    @SerializedName("half")
    var half: List<TeamRankModel>? = null
        private set

}

package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

//实时事件
@Keep
data class MatchSoccerDetailLiveEvent(
    @SerializedName("event_id")
    var id: String? = null,

    @SerializedName("phase")
    var phase: String? = null,
    @SerializedName("type_id")
    var typeId: Int? = null,
    @SerializedName("time_played")
    var timePlayed: Int? = null,
    @SerializedName("score")
    var score:String? = null,
    @SerializedName("status_code")
    var statusCode:String? = null
)

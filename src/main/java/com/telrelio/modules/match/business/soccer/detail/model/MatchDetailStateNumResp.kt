package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

//足球的赛果排行对象
@Keep
class MatchDetailStateNumResp {

    //排名-顺序
    @SerializedName(value = "num")
    var num :Int? = null

    //状态：[1-选中/0-未选中]
    @SerializedName(value = "status")
    var status:Int? = null

}

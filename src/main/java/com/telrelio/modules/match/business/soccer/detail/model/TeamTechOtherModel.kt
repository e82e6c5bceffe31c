package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 一队的其他技术数据
 */
@Keep
class TeamTechOtherModel {

    /** 合计场次  */
    @SerializedName("total_matches")
    val total_matches: Int? = null

    /** 双方都进球的场次  */
    @SerializedName("total_normal_bts")
    val total_normal_bts: Int? = null

    /** 零封对手的场次  */
    @SerializedName("total_normal_cs")
    val total_normal_cs: Int? = null

    /** 上下半场都进球的场次  */
    @SerializedName("total_half_normal_goal")
    val total_half_normal_goal: Int? = null

    /** 上下半场都丢球的场次  */
    @SerializedName("total_half_normal_loss_goal")
    val total_half_normal_loss_goal: Int? = null
}

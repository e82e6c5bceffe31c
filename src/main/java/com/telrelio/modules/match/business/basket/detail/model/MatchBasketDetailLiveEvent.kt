package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 篮球赛事数据详情动态参数
 */
@Keep
data class MatchBasketDetailLiveEvent(
    /**
     * 事件编号
     */
    @SerializedName("event_id")
    var id: String? = null,

    /**
     * 赛事阶段
     */
    @SerializedName("phase")
    var phase: String? = null,

    /**
     * 事件类型编号
     */
    @SerializedName("type_id")
    var typeId: Int? = null,

    /**
     * 时间余留
     */
    @SerializedName("time_remain")
    var timeRemain: String? = null,

    /**
     * 比分数据
     */
    @SerializedName("score")
    var score: String? = null,


    /**
     * 赛事状态编号
     */
    @SerializedName("status_code")
    var statusCode: String? = null,

    /**
     * 所属队伍
     */
    @SerializedName("belong_team")
    var belongTeam: Int? = null,

    /**
     * 是否已删除
     */
    @SerializedName("isDeleted")
    var isDeleted: Int? = null
)

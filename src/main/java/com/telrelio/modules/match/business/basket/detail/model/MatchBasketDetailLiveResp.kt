package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 篮球赛事数据详情动态数据
 */
@Keep
class MatchBasketDetailLiveResp {
    /**
     * 比赛基础信息
     */
    @SerializedName("match_info")
    var mMatchBasketInfo: MatchBasketBaseInfo? = null

    /**
     * 统计数据列表
     */
    @SerializedName("static_list")
    var staticList: List<MatchBasketDetailLiveStatic>? = null

    /**
     * 事件
     */
    @SerializedName("event_list")
    var eventList: List<MatchBasketDetailLiveEvent>? = null
}

package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 篮球赛事数据详情动画
 */
@Keep
data class MatchBasketDetailAnimResp(
    /**
     * 动画实况素材地址
     */
    @SerializedName("anime_url")
    var animUrl: String? = null
)

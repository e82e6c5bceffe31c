/*
 * Top of the movement-subscription response: each list entry is a market setting whose up and down
 * options hold their matches, while isSubscribe and the URL describe the subscription.
 */
package com.telrelio.modules.match.business.soccer.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 异动订阅接口，监听列表实体类
 */
@Keep
class TraceYiDongResp {
    /** 监听列表 */
    @SerializedName("list")
    var list: List<TraceYiDongSettingPairModel>? = null
        private set

    /** 订阅状态 */
    @SerializedName("is_subscribe")
    var isSubscribe: Int? = null
        private set

    /** 订阅跳转url */
    @SerializedName("subscribe_jump_url")
    var subscribeJumpUrl: String? = null
        private set
}

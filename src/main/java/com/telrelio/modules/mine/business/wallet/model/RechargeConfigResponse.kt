package com.telrelio.modules.mine.business.wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 充值页配置（/wallet/recharge/config）
 */
@Keep
class RechargeConfigResponse {
    @SerializedName("list")
    var list: List<RechargeConfigModel>? = null

    /**
     * 自定义充值的金额范围
     */
    @SerializedName("recharge_amount")
    var rechargeAmount: RechargeAmountRange? = null

    @SerializedName("explain_text")
    var explainText: String? = null

    @SerializedName("agreement_url")
    var agreementUrl: String? = null

    @SerializedName("online_service")
    var onlineService: OnlineServiceModel? = null
}

/**
 * 自定义充值的最小、最大V币数
 */
@Keep
class RechargeAmountRange {
    @SerializedName("min")
    var min: Int? = null

    @SerializedName("max")
    var max: Int? = null
}

/**
 * 在线客服入口
 */
@Keep
class OnlineServiceModel {
    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("jump_url")
    var jumpUrl: String? = null
}

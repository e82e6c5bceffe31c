package com.telrelio.modules.mine.business.wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 一档充值：支付金额、到账V币和赠送V币
 */
@Keep
class RechargeConfigModel {
    @SerializedName("id")
    var id: String? = null

    /**
     * 支付金额（元）
     */
    @SerializedName("money")
    var money: String? = null

    /**
     * 到账V币
     */
    @SerializedName("recharge_amount")
    var rechargeAmount: String? = null

    /**
     * 赠送V币
     */
    @SerializedName("reward_amount")
    var rewardAmount: String? = null

    /**
     * 到账V币的数值，用来匹配入口带来的金额
     */
    val rechargeNumber: Int
        get() = rechargeAmount?.toIntOrNull() ?: 0
}

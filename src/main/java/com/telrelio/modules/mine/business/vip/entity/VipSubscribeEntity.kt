package com.telrelio.modules.mine.business.vip.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 一个可订阅的会员档位（栏目）
 */
@Keep
class VipSubscribeEntity {
    @SerializedName("pay_pid")
    var pay_pid: String? = null

    @SerializedName("pay_lid")
    var pay_lid: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("price")
    var price: String? = null

    /**
     * 价格单位，如"V币/月"
     */
    @SerializedName("price_unit")
    var price_unit: String? = null

    /**
     * 1：显示
     */
    @SerializedName("is_show")
    var is_show: Int? = null

    /**
     * 1：选中
     */
    @SerializedName("checked")
    var checked: Int? = null

    /**
     * 余额不足时去充值的链接
     */
    @SerializedName("wallet_jump_url")
    var walletJumpUrl: String? = null
}

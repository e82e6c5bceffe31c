/*
 * Gson model of one purchasable combo; amount, month count and ids all arrive as strings.
 */
package com.telrelio.modules.mine.business.combo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 一个套餐：名称、价格（V币）、原价、月数和月均价
 */
@Keep
class InternalComboDetail {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    var title: String? = null

    /**
     * ComboFragment parses this as an integer, and a non-numeric amount counts as 0 there.
     */
    @SerializedName("amount")
    var amount: String? = null

    /**
     * 划线原价
     */
    @SerializedName("old_amount_info")
    var old_amount_info: String? = null

    @SerializedName("num_month")
    var numMonth: String? = null

    /**
     * 月均价文案
     */
    @SerializedName("average_info")
    var averageInfo: String? = null

    /**
     * 购买这个套餐时用的商品id
     */
    @SerializedName("pay_lid")
    var payLid: String? = null
}

package com.telrelio.modules.mine.business.wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 一条金额明细：名称、时间和变动的V币（带正负号）
 */
@Keep
class MoneyOrderListItemBean {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("create_time")
    var createTime: String? = null

    /**
     * 变动金额，如"+100"、"-20"
     */
    @SerializedName("amount")
    var amount: String? = null
}

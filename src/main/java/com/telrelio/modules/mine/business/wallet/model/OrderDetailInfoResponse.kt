package com.telrelio.modules.mine.business.wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 网页发起支付时的订单信息
 */
@Keep
class OrderDetailInfoResponse {
    @SerializedName("trade_no")
    var tradeNo: String? = null

    @SerializedName("subject")
    var subject: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("amount")
    var amount: String? = null
}

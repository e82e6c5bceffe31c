package com.telrelio.modules.mine.business.wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 下单结果：微信支付的调起参数，或支付宝的sdkData；tradeNo是订单号。
 */
@Keep
class WXPayInfoResponse {
    @SerializedName("appid")
    var appid: String? = null

    @SerializedName("partnerid")
    var partnerid: String? = null

    @SerializedName("prepayid")
    var prepayid: String? = null

    @SerializedName("timestamp")
    var timestamp: String? = null

    @SerializedName("noncestr")
    var noncestr: String? = null

    @SerializedName("package")
    var `package`: String? = null

    @SerializedName("sign")
    var sign: String? = null

    /**
     * 支付宝的订单串
     */
    @SerializedName("sdk_data")
    var sdkData: String? = null

    @SerializedName(value = "trade_no", alternate = ["out_trade_no"])
    var tradeNo: String? = null
}

/*
 * Gson model of an order as the server returns it; every field, including the amount, state and
 * expiry time, is kept as a raw nullable string and is not parsed.
 */
package com.telrelio.modules.businesscommon.article.detailnative.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 订单相应
 */
@Keep
class PayOrderResponse {

    @SerializedName("trade_no")
    val trade_no:String?=null

    @SerializedName("amount")
    val amount:String?=null

    @SerializedName("state")
    val state:String?=null

    @SerializedName("description")
    val description:String?=null

    @SerializedName("subject")
    val subject:String?=null

    @SerializedName("expire_time")
    val expire_time:String?=null

}

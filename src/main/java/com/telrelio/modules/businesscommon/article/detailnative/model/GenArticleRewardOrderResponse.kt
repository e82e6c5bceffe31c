/*
 * Gson model of the response to creating a reward order, carrying only its trade number.
 */
package com.telrelio.modules.businesscommon.article.detailnative.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 生成打赏订单
 */
@Keep
class GenArticleRewardOrderResponse {
    @SerializedName("trade_no")
    val tradeNo: String? = null
}

/*
 * Gson model of the payment and lock settings that the article detail response carries under
 * "member_info"; every field, prices and lock length included, arrives as a nullable string.
 */
package com.telrelio.modules.businesscommon.article.detailnative.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 文章详情返回的支付信息
 */
@Keep
class ArticleVipInfoModel {

    @SerializedName("unlock_price")
    val unlockPrice: String? = null

    @SerializedName("unlock_price_add")
    val unlockPriceAdd: String? = null

    @SerializedName("lock_style")
    val lockStyle: String? = null

    @SerializedName("lock_length")
    val lockLength: String? = null

    @SerializedName("lock_btn")
    val lockBtn: String? = null

    @SerializedName("pay_pid")
    val payPid: String? = null
}

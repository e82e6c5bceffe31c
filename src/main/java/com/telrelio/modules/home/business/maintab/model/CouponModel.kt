/*
 * Gson-mapped coupon record with display texts, a usability flag, expiry text and a price image,
 * all nullable.
 */
package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Several Kotlin names differ from their JSON keys, e.g. discount_desc maps to discountDesc and
 * price_img to priceimg, so renames must keep the SerializedName values.
 */
@Keep
class CouponModel {
    /**
     * 优惠券记录id
     */
    @SerializedName("id")
    val id: String? = null

    /**
     * 优惠券标题
     */
    @SerializedName("title")
    val title: String? = null

    /**
     * 优惠券副标题
     */
    @SerializedName("subtitle")
    val subtitle: String? =null

    /**
     * 优惠券文案
     */
    @SerializedName("desc")
    val desc: String? =null

    /**
     * 优惠券金额
     */
    @SerializedName("discount_desc")
    val discountDesc: String? =null

    /**
     * 优惠券状态
     */
    @SerializedName("can_use")
    val canUse: Int? =null

    /**
     *有效期
     */
    @SerializedName("expire_time_desc")
    val expireTimeDesc: String? =null

    /**
     * 价格描述
     */
    @SerializedName("price_desc")
    val priceDesc: String? = null

    /**
     * 价格图
     */
    @SerializedName("price_img")
    val priceimg: String? = null
}

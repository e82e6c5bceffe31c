/*
 * Gson-mapped order record with the amount, coupon and discount values, a first-order flag, the
 * order number, pay time, card name and use type, all as nullable strings. The class is open, so
 * subclasses inherit these fields.
 */
package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class OrderInfo {
    @SerializedName("amount")
    val amount: String? = null

    @SerializedName("coupon_discount")
    val coupon_discount: String? = null

    @SerializedName("coupon_name")
    val coupon_name: String? = null

    @SerializedName("discount_amount")
    val discount_amount: String? = null

    /**
     * Kept as a string, not a Boolean, so any flag check has to compare its text.
     */
    @SerializedName("is_first_order")
    val is_first_order: String? = null

    @SerializedName("order_no")
    val order_no: String? = null

    @SerializedName("pay_time")
    val pay_time: String? = null

    @SerializedName("card_name")
    val card_name: String? = null


    @SerializedName("use_type")
    val use_type: String? = null


}

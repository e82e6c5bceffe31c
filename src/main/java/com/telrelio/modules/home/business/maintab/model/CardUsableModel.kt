/*
 * Gson-mapped card offer whose fields are all nullable and keep their JSON key names; amounts,
 * counts and times arrive as strings, while avg_price and price are integers.
 */
package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CardUsableModel {

    @SerializedName("id")
    val id: String? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("type")
    val type: String? = null

    @SerializedName("num")
    val num: String? = null

    @SerializedName("days")
    val days: String? = null

    @SerializedName("buy_start_time")
    val buy_start_time: String? = null

    @SerializedName("buy_end_time")
    val buy_end_time: String? = null

    @SerializedName("old_amount")
    val old_amount: String? = null

    @SerializedName("discount_amount")
    val discount_amount: String? = null

    @SerializedName("deduction")
    val deduction: String? = null

    @SerializedName("usage_rule")
    val usage_rule: String? = null

    /**
     * Nested payment data parsed into PayInfo; null when the key is absent.
     */
    @SerializedName("pay_info")
    val pay_info: PayInfo? = null

    /**
     * Unlike the string amounts above, parsing fails if the JSON holds a non-numeric string here.
     */
    @SerializedName("avg_price")
    val avg_price: Int? = null

    @SerializedName("price")
    val price: Int? = null

}

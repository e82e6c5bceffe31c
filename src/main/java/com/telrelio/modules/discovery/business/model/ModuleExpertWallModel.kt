/*
 * Gson model of one expert wall entry. It carries bill and period fields, a buy end time,
 * predicted and real return rates, a uid and a nested ModuleWallUserModel.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ModuleExpertWallModel {
    @SerializedName("bill_type")
    val bill_type: String? = null

    /**
     * The buy end time is kept as a raw string, and no date parsing happens in this model.
     */
    @SerializedName("buy_end_time")
    val buy_end_time: String? = null

    @SerializedName("jump_url")
    val jump_url: String? = null

    @SerializedName("period_id")
    val period_id: String? = null

    @SerializedName("period_no")
    val period_no: String? = null

    @SerializedName("phase")
    val phase: String? = null

    /**
     * Both return rates are strings, so any number format is taken from the JSON as sent.
     */
    @SerializedName("predict_return_rate")
    val predict_return_rate: String? = null

    /**
     * 数字大红色、小红字、白色
     */
    @SerializedName("real_return_rate")
    val real_return_rate: String? = null

    @SerializedName("uid")
    val uid: String? = null

    /**
     * Nested user details that can be null on their own even when the entry itself is present.
     */
    @SerializedName("user")
    val user: ModuleWallUserModel? = null
}

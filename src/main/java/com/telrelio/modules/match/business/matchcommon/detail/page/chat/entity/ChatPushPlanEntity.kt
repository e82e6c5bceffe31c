/*
 * Holds one plan entry read from JSON, with price and price type kept as the strings received.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.chat.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * selected is a var, so it can be changed after parsing.
 */
@Keep
data class ChatPushPlanEntity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("price")
    val price: String,
    @SerializedName("price_type")
    val priceType: String,
    @SerializedName("selected")
    var selected: Int,
    @SerializedName("title")
    val title: String
)

/*
 * Holds one player entry. Gson fills it by key, so picUrl is read from "pic_url". Every value is a
 * string, including shirt_number and type_value.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 数据王球员
 */
@Keep
class PlayerKingValueModel {
    @SerializedName("player_name")
    var player_name: String? = null

    @SerializedName("shirt_number")
    var shirt_number: String? = null

    @SerializedName("pic_url")
    var picUrl: String? = null

    @SerializedName("type_value")
    var type_value: String? = null
}

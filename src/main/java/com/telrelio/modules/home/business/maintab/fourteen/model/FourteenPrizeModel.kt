package com.telrelio.modules.home.business.maintab.fourteen.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 中奖提示
 */
@Keep
class FourteenPrizeModel {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("content")
    var content: String? = null
}

package com.telrelio.modules.mine.business.vmanager.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 大V的一项权益：名称和说明
 */
@Keep
class VManagerPower {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("desc")
    var desc: String? = null
}

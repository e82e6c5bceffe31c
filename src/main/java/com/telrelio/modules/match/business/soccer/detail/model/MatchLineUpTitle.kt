/*
 * Pairs a lineup type's key with its display name, both nullable strings read from JSON.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 阵容类型
 */
@Keep
class MatchLineUpTitle {
    @SerializedName("key")
    var key:String? = null

    @SerializedName("name")
    var name:String? = null
}

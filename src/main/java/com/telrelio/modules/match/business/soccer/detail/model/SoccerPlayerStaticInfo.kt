/*
 * Gson model for one name/value pair of a player's statistics; both values stay Strings and are
 * not parsed here.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 球员的一项技术统计
 */
@Keep
class SoccerPlayerStaticInfo {

    @SerializedName("type_name")
    var typeName: String? = null

    @SerializedName("type_value")
    var typeValue: String? = null
}

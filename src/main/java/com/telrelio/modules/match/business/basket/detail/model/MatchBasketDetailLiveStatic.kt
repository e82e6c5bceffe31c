/*
 * Gson-mapped holder for one live statistic row: a type id, Chinese and English type names, a
 * display name, and each team's value as both a float and preformatted text.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchBasketDetailLiveStatic {
    @SerializedName("type_id")
    var typeId: String? = null
    @SerializedName("type_cn_name")
    var typeCnName: String? = null
    @SerializedName("type_en_name")
    var typeEnName: String? = null
    /**
     * The JSON key is "name", but the property is showName, so this annotation must stay if the
     * property is renamed.
     */
    @SerializedName("name")
    var showName: String? = null
    @SerializedName("team1")
    var team1: Float? = null
    @SerializedName("team2")
    var team2: Float? = null
    @SerializedName("team1_format")
    var team1Format: String? = null
    @SerializedName("team2_format")
    var team2Format: String? = null
}

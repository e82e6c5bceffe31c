/*
 * Gson-mapped stat block read as stat_info by UltimateRecordItemModel: color, belong_team, tag
 * text, and a count with its text, all nullable strings.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UltimateRecordDataInfo(
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("belong_team")
    val belong_team: String?= null,
    @SerializedName("tag_text")
    val tag_text: String?= null,
    @SerializedName("count")
    val count: String?= null,
    @SerializedName("count_text")
    val count_text: String?= null
)

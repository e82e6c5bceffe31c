/*
 * Gson model for one standings cell keyed by type_id; value is a String and is not parsed here.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 积分榜一行
 */
@Keep
class TeamSummaryTableModel {
    // 统计项类型，如 "1" 排名、"13" 积分、"28" 进球
    @SerializedName("type_id")
    var typeId: String? = null

    @SerializedName("value")
    var value: String? = null
}

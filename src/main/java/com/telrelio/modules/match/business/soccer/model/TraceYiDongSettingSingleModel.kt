/*
 * One market option, with a name and a numeric id, plus the matches it currently lists.
 */
package com.telrelio.modules.match.business.soccer.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 单独盘口设置信息实体类
 */
@Keep
class TraceYiDongSettingSingleModel {
    /** 设置名 */
    @SerializedName("name")
    var name: String? = null
        private set

    /** id */
    @SerializedName("id")
    var id: Int? = null
        private set

    /**
     * Unlike name and id, this property has a public setter, so its matches can be replaced after
     * parsing.
     */
    @SerializedName("match_ids")
    var match_ids: List<TraceYiDongMatchInfo>? = null
}

/*
 * Pairs the two option settings of one market, one for the upper side and one for the lower.
 */
package com.telrelio.modules.match.business.soccer.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 盘口设置对实体
 */
@Keep
class TraceYiDongSettingPairDetailModel {
    /** 上盘设置 */
    @SerializedName("up")
    var up: TraceYiDongSettingSingleModel? = null
        private set

    /** 下盘设置 */
    @SerializedName("down")
    var down: TraceYiDongSettingSingleModel? = null
        private set
}

/*
 * Gson model of the same-odds figures for a home win, a draw and an away win, all kept as strings.
 */
package com.telrelio.modules.match.business.soccer.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 同赔率变化数信息
 */
@Keep
class TraceSameOddsInfo {
    /** 主胜同赔率赔率 */
    @SerializedName("left")
    var left: String? = null
        /**
         * The private setters leave Gson reflection as the only way to fill these fields from
         * outside the class.
         */
        private set

    /** 和局同赔率赔率 */
    @SerializedName("middle")
    var middle: String? = null
        private set

    /** 客胜同赔率赔率 */
    @SerializedName("right")
    var right: String? = null
        private set
}

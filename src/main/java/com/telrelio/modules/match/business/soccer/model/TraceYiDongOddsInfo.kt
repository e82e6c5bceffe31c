/*
 * Extends the company index model with home, draw and away change values and their texts. Gson
 * also fills inherited fields, so one JSON object supplies both the parent's fields and these.
 */
package com.telrelio.modules.match.business.soccer.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.match.business.soccer.detail.model.NativeDataPreCompanyIndexModel

/**
 * 盘口赔率变化详情实体类
 */
@Keep
class TraceYiDongOddsInfo : NativeDataPreCompanyIndexModel() {
    /** 主胜文案 */
    @SerializedName("change_left_text")
    var change_left_text: String? = null
        private set

    /** 客胜文案 */
    @SerializedName("change_right_text")
    var change_right_text: String? = null
        private set

    /** 和局变化 */
    @SerializedName("change_text")
    var changeText: String? = null
        private set

    /** 主胜变化 */
    @SerializedName("change_left")
    var changeLeft: String? = null
        /**
         * The change values arrive as strings, so any numeric use needs parsing first.
         */
        private set

    /** 客胜变化 */
    @SerializedName("change_right")
    var changeRight: String? = null
        private set

}

/*
 * Describes one market setting by name and description, and holds its upper and lower options.
 */
package com.telrelio.modules.match.business.soccer.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 单独盘口设置信息实体类
 */
@Keep
class TraceYiDongSettingPairModel {
    /** 盘口名 */
    @SerializedName("name")
    var name: String? = null
        private set

    /** 描述 */
    @SerializedName("sub_name")
    var desc: String? = null
        private set

    /** 上盘，下盘设置 */
    @SerializedName("list")
    var list: TraceYiDongSettingPairDetailModel? = null
        /**
         * The "list" key carries one object here, not an array.
         */
        private set
}

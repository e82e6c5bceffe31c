package com.telrelio.modules.mine.business.vip.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 一组会员订阅：图标、标题、说明和档位
 */
@Keep
class SubscribeInfo {
    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("title_desc")
    var title_desc: String? = null

    @SerializedName("column_info")
    var column_info: List<VipSubscribeEntity>? = null
}

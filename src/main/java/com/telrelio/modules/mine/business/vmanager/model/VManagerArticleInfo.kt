package com.telrelio.modules.mine.business.vmanager.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 大V管理页的一项文章数据：名称和数量
 */
@Keep
class VManagerArticleInfo {
    @SerializedName("desc")
    var desc: String? = null

    @SerializedName("num")
    var num: String? = null
}

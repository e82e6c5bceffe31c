/*
 * Gson model for one search hit in the data library, holding an icon, a title and the jump URL for
 * a tap.
 */
package com.telrelio.modules.data.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 资料库搜索到的一个赛事
 */
@Keep
class SearchMaterialResponse {
    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("jump_url")
    var jumpUrl: String? = null
}

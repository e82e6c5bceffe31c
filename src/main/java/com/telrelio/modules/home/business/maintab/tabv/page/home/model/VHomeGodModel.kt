package com.telrelio.modules.home.business.maintab.tabv.page.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 列表里的一组推荐大V（style "dv_god"）
 */
@Keep
class VHomeGodModel {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("list")
    var list: List<VHomeGodItemModel>? = null
}

package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 *  让球欧赔大小球
 */
@Keep
class NativeDataPreMatchIndex {
    //公司的id
    @SerializedName("book_id")
    val book_id: Int? = null

    //让球，可能为null
    @SerializedName("as_info")
    val as_info: NativeDataPreCompanyIndexModel? = null

    //让球跳转链接，可能为null
    @SerializedName("as_jump_url")
    val as_jump_url: String? = null

    //大小球
    @SerializedName("tl_info")
    val tl_info: NativeDataPreCompanyIndexModel? = null

    //大小球跳转链接，可能为null
    @SerializedName("tl_jump_url")
    val tl_jump_url: String? = null

    //欧赔
    @SerializedName("eu_info")
    val eu_info: NativeDataPreCompanyIndexModel? = null

    //欧赔跳转链接，可能为null
    @SerializedName("eu_jump_url")
    val eu_jump_url: String? = null
}

/*
 * Gson-mapped entry for one tab: its key, label, jump link and icon, plus an optional banner,
 * article data and sub-tabs, which hold further CommonTabModel lists.
 */
package com.telrelio.modules.main.service.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.ads.CommonAdsResp

@Keep
class CommonTabModel(
    @SerializedName("tab")
    var tab: String? = null,

    @SerializedName("tab_name")
    var tabName: String? = null,

    @SerializedName("jump_url")
    var jumpUrl: String? = null,

    @SerializedName("is_red_dot")
    private val isRedDot: Int? = null,

    @SerializedName("is_hot")
    private val is_hot: Int? = null,

    @SerializedName("icon_url")
    val iconUrl: String? = null,

    @SerializedName("banner")
    val banner: CommonAdsResp? = null,

    @SerializedName("article_tags_info")
    val article_tags_info: MoreArticleInfo? = null,

    @SerializedName("new_article_info")
    val new_article_info: NewArticleInfoModel? = null,

    @SerializedName("sub_tab")
    val sub_tab: NewSubTabModel? = null
) {

    /**
     * The red-dot and hot flags are private constructor values, returned as raw nullable Ints with
     * no meaning applied here.
     */
    fun isRedDot(): Int? {
        return isRedDot
    }

    fun is_hot(): Int? {
        return is_hot
    }

}

package com.telrelio.modules.mine.business.vip.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 会员管理里的一项会员：标题、价格、说明、按钮，style决定点击去哪
 */
@Keep
class VipManagerEntity {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("title_icon")
    var title_icon: String? = null

    @SerializedName("subtitle")
    var subtitle: String? = null

    /**
     * 划线原价
     */
    @SerializedName("subtitle_add")
    var subtitle_add: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("button_desc")
    var button_desc: String? = null

    @SerializedName("style")
    var style: String? = null

    @SerializedName("pay_pid")
    var pay_pid: String? = null

    @SerializedName("pay_lid")
    var pay_lid: String? = null

    /**
     * 情报套餐：打开套餐购买
     */
    val reportStyle: String
        get() = "report"

    /**
     * 专家方案会员：打开会员订阅
     */
    val expertArticleStyle: String
        get() = "expert_article"
}

package com.telrelio.modules.home.business.maintab.tabv.page.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel
import com.telrelio.modules.home.business.maintab.model.LiaoAuthorModel
import com.telrelio.modules.home.business.maintab.model.OrderInfo
import com.telrelio.modules.home.business.maintab.model.VTag

/**
 * 大V号的14场/任九方案文章（style "dv_lzc_article"）
 */
@Keep
class VLzcArticleModel {
    @SerializedName("article_id")
    val articleId: String? = null

    @SerializedName("article_url")
    val articleUrl: String? = null

    @SerializedName(value = "author", alternate = ["user"])
    val author: LiaoAuthorModel? = null

    @SerializedName("title")
    val title: String? = null

    /**
     * 价格类型 "1"~"4"
     */
    @SerializedName("price_type")
    val priceType: String? = null

    @SerializedName("price")
    val price: Int? = null

    /**
     * 购买人数
     */
    @SerializedName("price_count")
    val priceCount: Int? = null

    @SerializedName("buy_end_time")
    val buyEndTime: String? = null

    @SerializedName("hit_img")
    val hitImg: CommonImageModel? = null

    @SerializedName(value = "create_time", alternate = ["online_time"])
    private var onlineTimeSeconds: Long? = null

    /**
     * 发布时间，毫秒
     */
    val onlineTime: Long? get() = onlineTimeSeconds?.let { it * 1000 }

    /**
     * 预测结果，"0"：未开奖
     */
    @SerializedName("predict_status")
    val predictStatus: String? = null

    @SerializedName("order_info")
    val orderInfo: OrderInfo? = null

    /**
     * 浏览数
     */
    @SerializedName("visit_num")
    val visitNum: String? = null

    @SerializedName("play_tag")
    val playTag: VTag? = null

    @SerializedName("lzc_info")
    val lzcInfo: VLzcInfo? = null
}

/**
 * 14场期次信息，periodEndTime单位秒
 */
@Keep
class VLzcInfo {
    @SerializedName("period")
    val period: String? = null

    @SerializedName("period_end_time")
    val periodEndTime: Long? = null
}

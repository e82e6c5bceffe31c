/*
 * Gson-mapped article entry with author, pricing, match and order data; it is open for subclasses
 * and turns the server's second-based online time into milliseconds.
 */
package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

/**
 * author accepts the key author or user, and the online time create_time or online_time; if both
 * keys of a pair appear, Gson keeps the last one read.
 */
@Keep
open class HomeArticleLiaoModel {

    /**
     * 价格类型
     */
    @SerializedName("price_type")
    val priceType: String? = null

    /**
     * Has no SerializedName, so Gson reads the key end_second; it stays 0 when the key is missing,
     * and being var it can be changed after parsing.
     */
    var end_second: Int? = 0

    /**
     * 文章id
     */
    @SerializedName("article_id")
    val articleId: String? = null

    /**
     * 文章跳转地址
     */
    @SerializedName("article_url")
    val articleUrl: String? = null


    /**
     * 作者信息
     */
    @SerializedName(value = "author", alternate = ["user"])
    val author: LiaoAuthorModel? = null

    /**
     * 文章标题
     */
    @SerializedName("title")
    val title: String? = null

    /**
     * 场次数量
     */
    @SerializedName("total_num")
    val totalNum: Int? = null

    /**
     * 价格
     */
    @SerializedName("price")
    val price: Int? = null

    /**
     * 购买有效期
     */
    @SerializedName("buy_end_time")
    val buyEndTime: String? = null

    /**
     *首单标识
     */
    @SerializedName("is_first_order")
    val isFirstOrder: CommonImageModel? = null

    /**
     * 命中图
     */
    @SerializedName("hit_img")
    val hitImg: CommonImageModel? = null

    /**
     *上线时间，单位秒
     */
    @SerializedName(value = "create_time", alternate = ["online_time"])
    private var onlineTimeSeconds: Long? = null

    /**
     * Computed on each read; e.g. 90 seconds gives 90000, and null stays null.
     */
    val onlineTime: Long? get() = onlineTimeSeconds?.let { it * 1000 }

    /**
     * 阅读量数据
     */
    @SerializedName("read_num")
    val readNum: String? = null

    /**
     *  访问量
     */
    @SerializedName("visit_num")
    val visitNum: String? = null

    @SerializedName("show_first_img")
    val showFirstImg: Int? = null //是否展示第一张截图使用

    @SerializedName("predict_status")
    val predictStatus: String? = null //预测结果

    @SerializedName("match_info")
    val matchInfo: List<LiaoMatchInfo>? = null

    @SerializedName("order_info")
    val orderInfo: OrderInfo? = null

    @SerializedName("play_tag")
    val playTag: VTag? = null
}

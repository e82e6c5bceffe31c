/*
 * Gson model of the article detail response, adding to the common article model the body text, two
 * ad banners, related users and the paid-unlock settings.
 */
package com.telrelio.modules.businesscommon.article.detailnative.model

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.ads.CommonAdsItemModel
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel
import com.telrelio.modules.businesscommon.model.CommonUserModel

/**
 * 文章详情页接口相应
 */
@Keep
class ArticleDetailResp:CommonArticleModel() {

    /**
     * Read through ContentStringDeserializer rather than with Gson's default string handling.
     */
    @JsonAdapter(ContentStringDeserializer::class)
    @SerializedName("content")
    var content:String?=null

    @SerializedName("poster_head_banner")
    val posterHeadBanner:CommonAdsItemModel?=null

    @SerializedName("relevant_user")
    var relevantUser:List<CommonUserModel>?= null

    /**
     * Filled from the JSON key "member_info"; its fields are described by ArticleVipInfoModel.
     */
    @SerializedName("member_info")
    val payInfo:ArticleVipInfoModel?=null

    @SerializedName("poster_banner")
    var posterBanner:CommonAdsItemModel?=null
}

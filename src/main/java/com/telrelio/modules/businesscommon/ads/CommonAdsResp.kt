/*
 * Maps an ad from JSON and also serves as a banner entry through SimpleBannerInfo. adId and
 * adJumpUrl return id and url directly, while adImgUrl reads bimgUrl from the nested img_url
 * object. getXBannerUrl returns that same URL but must return a non-null Any, so it falls back to
 * an empty string when the object or its URL is null.
 */
package com.telrelio.modules.businesscommon.ads

import androidx.annotation.Keep
import com.stx.xhb.androidx.entity.SimpleBannerInfo
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

@Keep
class CommonAdsResp : SimpleBannerInfo(), ICommonAdsModel{

    @SerializedName("id")
    var id: String? = null

    @SerializedName("type")
    var type: String? = null

    /**
     * 第三方映射字段
     */
    @SerializedName("mark")
    var mark: String? = null

    /**
     * 显示模板
     */
    @SerializedName("flag")
    var flag: String? = null

    /**
     *   banner 图链接
     */
    @SerializedName("img_url")
    var imgUrl: CommonImageModel? = null

    /**
     *   广告跳转链接
     */
    @SerializedName("url")
    var url: String? = null

    @SerializedName("content")
    var content: String? = null

    override fun adId(): String? {
        return id
    }

    override fun adImgUrl(): String? {
        return imgUrl?.bimgUrl
    }

    override fun adJumpUrl(): String? {
        return url
    }

    override fun getXBannerUrl(): Any {
        return imgUrl?.bimgUrl ?: ""
    }
}

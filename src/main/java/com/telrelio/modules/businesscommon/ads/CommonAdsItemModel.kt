/*
 * Maps the JSON keys id, img_url and jump_url into three nullable fields. The ICommonAdsModel
 * accessors return these fields unchanged, so any code that reads ads through that interface can
 * use this class.
 */
package com.telrelio.modules.businesscommon.ads

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CommonAdsItemModel : ICommonAdsModel {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("img_url")
    var imgUrl: String? = null

    @SerializedName("jump_url")
    var url: String? = null

    override fun adId(): String? {
        return id
    }

    override fun adImgUrl(): String? {
        return imgUrl
    }

    override fun adJumpUrl(): String? {
        return url
    }
}

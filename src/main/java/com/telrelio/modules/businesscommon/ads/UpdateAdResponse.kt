/*
 * Gson model of the article-bottom ad, with an id, text, a jump URL and an image model.
 */
package com.telrelio.modules.businesscommon.ads

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

/**
 * 文章详情底部广告
 */
@Keep
class UpdateAdResponse {
    @SerializedName("id")
    var id: String? = null

    /**
     * 描述文案
     */
    @SerializedName(value = "describe", alternate = ["content"])
    var describe: String? = null

    /**
     * Gson accepts jump_url or url; if a reply has both, the one read last is kept.
     */
    @SerializedName(value = "jump_url", alternate = ["url"])
    var jumpUrl: String? = null

    @SerializedName("img_url")
    var imgUrl: CommonImageModel? = null
}

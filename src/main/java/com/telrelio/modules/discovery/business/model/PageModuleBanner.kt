/*
 * Gson model of the discovery page banner with content text, id, image URL and jump URL, all
 * nullable strings read by key.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PageModuleBanner {
    /**
     * 内容
     */
    @SerializedName("content")
    val content: String? = null

    /**
     *banner的id
     */
    @SerializedName("id")
    val id: String? = null

    /**
     *图片地址
     */
    @SerializedName("img_url")
    val imgUrl: String? = null

    /**
     *跳转地址
     */
    @SerializedName("jump_url")
    val jumpUrl: String? = null
}

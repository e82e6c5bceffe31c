/*
 * Gson model of an image pair with black and white image URLs and one shared jump URL.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ImgInfoModel {
    @SerializedName("black_img_url")
    val black_img_url: String? = null

    @SerializedName("jump_url")
    val jump_url: String? = null

    @SerializedName("white_img_url")
    val white_img_url: String? = null
}

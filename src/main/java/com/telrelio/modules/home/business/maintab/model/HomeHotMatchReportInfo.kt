package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Report summary. background_img_black is a second image kept beside background_img.
 */
@Keep
class HomeHotMatchReportInfo {

    /**标题*/
    @SerializedName("title")
    val title: String? = null

    /**简报*/
    @SerializedName("content")
    val content: String? = null

    /**背景图*/
    @SerializedName("background_img")
    val background_img: String? = null

    /**背景图*/
    @SerializedName("background_img_black")
    val background_img_black: String? = null
}

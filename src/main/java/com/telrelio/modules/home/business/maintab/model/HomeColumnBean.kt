/*
 * Gson-mapped home column entry with an icon, a type and label, a jump URL and optional bubble
 * data.
 */
package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

@Keep
class HomeColumnBean {

    /**
     * 图片
     */
    @SerializedName("icon")
    val icon: CommonImageModel? = null

    /**
     * 类型 跳转
     */
    @SerializedName("column_type")
    val columnType: String? = null

    /**
     * 文案
     */
    @SerializedName("column_type_text")
    val columnTypeText: String? = null

    /**
     * 跳转地址
     */
    @SerializedName("jump_url")
    val jumpUrl: String? = null

    /**
     * The bubble fields are all nullable strings; bubbleImg is a plain string, unlike icon, which
     * is a CommonImageModel.
     */
    @SerializedName("bubble_type")
    val bubbleType: String? = null

    @SerializedName("bubble_text")
    val bubbleText: String? = null

    @SerializedName("bubble_img")
    val bubbleImg: String? = null

}

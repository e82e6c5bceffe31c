/*
 * Gson model of one circular column entry with bubble image, text and type, a title, an icon and
 * an internal jump URL. Every field is nullable and read by its SerializedName key.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

@Keep
class PageModuleColumn {
    /**
     *气泡图片
     */
    @SerializedName("bubble_img")
    val bubbleImg: String? = null

    /**
     *气泡文案
     */
    @SerializedName("bubble_text")
    val bubbleText: String? = null

    /**
     *气泡类型 0、无城堡图标； 1、展示城堡图标，具体是图标还是红包看图片，这个只是让发现模块做个区分，放入模块的动态底边，红包类型，点击后才触发那个活动弹窗
     */
    @SerializedName("bubble_type")
    val bubbleType: String? = null

    /**
     *圆周栏目文字标题
     */
    @SerializedName("column_type_text")
    val column_type_text: String? = null

    /**
     *圆周栏目黑白Img链接，pc端黑色，app黑白切换效果，页面不用区分黑白
     */
    @SerializedName("icon")
    val icon: CommonImageModel? = null

    /**
     *跳转地址（跳转内部链接)
     */
    @SerializedName("jump_url")
    val jump_url: String? = null
}

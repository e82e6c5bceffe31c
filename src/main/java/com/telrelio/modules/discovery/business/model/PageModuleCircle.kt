/*
 * Gson model of one fan circle entry with its id, a red-highlighted feature text, a small icon as
 * CommonImageModel and a name. Every field stays null when its key is missing.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

@Keep
class PageModuleCircle {
    /**
     * 球迷圈id（提交发帖用）
     */
    @SerializedName("ball_circle_id")
    val ball_circle_id: String? = null

    /**
     * 球迷圈描述（红色）
     */
    @SerializedName("feature_des")
    val feature_des: String? = null

    /**
     * 球迷圈小图标
     */
    @SerializedName("image")
    val image: CommonImageModel? = null

    /**
     * 球迷圈名称
     */
    @SerializedName("name")
    val name: String? = null
}

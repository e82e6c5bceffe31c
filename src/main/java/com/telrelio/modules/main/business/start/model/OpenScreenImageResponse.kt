/*
 * Gson data class for an open-screen image with its jump URL, stay time, end time and enableThird
 * value. Defaults make every field optional; enableThird and saveTime are var, and saveTime,
 * lacking @SerializedName, maps by its field name.
 */
package com.telrelio.modules.main.business.start.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

@Keep
data class OpenScreenImageResponse(


    /**
     * 图片地址
     */
    @SerializedName("img_url")
    val imgUrl: CommonImageModel? = null,


    /**
     * 图片跳转链接
     */
    @SerializedName("jump_url")
    val jumpUrl: String? = null,


    /**
     * 停留时间,多少秒
     */
    @SerializedName("stay_seconds")
    val staySeconds: String? = null,

    @SerializedName("end_time")
    val endTime: Int? = null,


    @SerializedName("enable_third")
    var enableThird: Int? = null,
    var saveTime: Long? = null
)

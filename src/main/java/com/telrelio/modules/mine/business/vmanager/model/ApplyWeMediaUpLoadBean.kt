package com.telrelio.modules.mine.business.vmanager.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 上传图片的结果：本地路径和上传后的地址
 */
@Keep
class ApplyWeMediaUpLoadBean {
    @SerializedName("image_path")
    var imagePath: String? = null

    @SerializedName(value = "image_url", alternate = ["url"])
    var imageUrl: String? = null
}

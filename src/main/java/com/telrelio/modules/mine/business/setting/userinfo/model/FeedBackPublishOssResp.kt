package com.telrelio.modules.mine.business.setting.userinfo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * @description 反馈图片上传信息
 */
@Keep
data class FeedBackPublishOssResp(

    @SerializedName("expiry_time")
    var expiryTime: String? = null,

    @SerializedName("end_point")
    var endPoint: String? = null,

    @SerializedName("bucket_name")
    var bucketName: String? = null,

    @SerializedName("path")
    var path: String? = null,

    @SerializedName("credentials")
    var credentials: FeedBackPublishCredentials? = null,
)

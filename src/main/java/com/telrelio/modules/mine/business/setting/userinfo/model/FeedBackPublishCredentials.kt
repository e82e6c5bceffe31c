package com.telrelio.modules.mine.business.setting.userinfo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * @description 提交反馈-上传图片的临时密钥信息类
 */
@Keep
data class FeedBackPublishCredentials(

    @SerializedName("AccessKeyId")
    var accessKeyId: String? = null,

    @SerializedName("AccessKeySecret")
    var accessKeySecret: String? = null,

    @SerializedName("SecurityToken")
    var securityToken: String? = null

)

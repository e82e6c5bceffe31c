package com.telrelio.modules.mine.business.vmanager.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 大V申请页的说明（/dv/user/apply-dv/info）：底部文字和客服微信号
 */
@Keep
class ApplyHintResp(
    @SerializedName("bottom_text")
    var bottomText: String? = null,

    @SerializedName("dv_wechat")
    var dvWechat: String? = null
)

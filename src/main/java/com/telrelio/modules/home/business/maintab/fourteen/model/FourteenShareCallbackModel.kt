package com.telrelio.modules.home.business.maintab.fourteen.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 分享14场活动后的奖励结果
 */
@Keep
class FourteenShareCallbackModel {
    @SerializedName("v_bean")
    var vBean: String? = null
}

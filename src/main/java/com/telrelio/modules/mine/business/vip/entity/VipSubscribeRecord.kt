package com.telrelio.modules.mine.business.vip.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

/**
 * 滚动播报的一条订阅记录
 */
@Keep
class VipSubscribeRecord {
    @SerializedName("avatar")
    var avatar: CommonImageModel? = null

    @SerializedName("desc")
    var desc: String? = null
}

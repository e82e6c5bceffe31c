package com.telrelio.modules.mine.business.vip.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

/**
 * 会员订阅页（/member/subscribe/info）
 */
@Keep
class VipSubscribeParentEntity {
    @SerializedName("subscribe_record")
    var subscribe_record: List<VipSubscribeRecord>? = null

    /**
     * 单篇付费
     */
    @SerializedName("single_pay_info")
    var singlePayInfo: SubscribeInfo? = null

    @SerializedName("subscribe_info")
    var subscribe_info: List<SubscribeInfo>? = null

    @SerializedName("additional_image")
    var additional_image: CommonImageModel? = null
}

package com.telrelio.modules.mine.business.vmanager.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 大V申请状态（/dv/user/is-check）：active 0审核中 1通过 2拒绝，没有申请过时为空
 */
@Keep
class ApplyRootPageRequestBean {
    @SerializedName("active")
    var active: Int? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("subtitle")
    var subtitle: String? = null
}

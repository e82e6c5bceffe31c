package com.telrelio.modules.home.business.circle.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 球圈详情tab列表响应
 */
@Keep
data class BallTabsResponse(
    /**无论分页变化列表model的类型可能会发生变化，在此特殊说明此处*/
    @SerializedName("list")
    var list: MutableList<CircleDetailTabListModel>? = null
)

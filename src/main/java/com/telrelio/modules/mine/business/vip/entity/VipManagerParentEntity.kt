package com.telrelio.modules.mine.business.vip.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 会员管理页（/member/manage/info）
 */
@Keep
class VipManagerParentEntity {
    @SerializedName("list")
    var list: List<VipManagerEntity>? = null

    /**
     * 底部说明
     */
    @SerializedName("remark")
    var remark: String? = null
}

package com.telrelio.modules.home.business.maintab.tabv.page.expert.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VFilterModel

/**
 * 专家榜单的横排筛选，notice是问号图标弹出的说明
 */
@Keep
class VExpertLinearFilterResponse {
    @SerializedName("notice")
    var notice: String? = null

    @SerializedName("list")
    var list: List<VFilterModel>? = null
}

package com.telrelio.modules.home.business.maintab.tabv.page.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 大V号主页的筛选：横排筛选项，以及"更多筛选"的标题和选项
 */
@Keep
class VHomeFilterResponse {
    @SerializedName("list")
    var list: List<VFilterModel>? = null

    @SerializedName("complex_name")
    var complexName: String? = null

    @SerializedName("complex_list")
    var complexList: List<VFilterModel>? = null
}

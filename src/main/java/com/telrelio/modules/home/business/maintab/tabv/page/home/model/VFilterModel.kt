package com.telrelio.modules.home.business.maintab.tabv.page.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 一个筛选项：key是请求用的取值，name是显示的文字
 */
@Keep
class VFilterModel {
    @SerializedName("key")
    var key: String? = null

    @SerializedName("name")
    var name: String? = null
}

package com.telrelio.modules.mine.business.wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 金额明细的一个筛选项，id作为filter_id请求明细
 */
@Keep
class MoneyOrderFilterBean {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null
}

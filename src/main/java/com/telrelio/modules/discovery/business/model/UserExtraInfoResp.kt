/*
 * Gson-mapped response holding a dv first-order indicator as a nullable Int, its icon image and an
 * article string; the vals start as null and Gson sets them when it parses.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

@Keep
class UserExtraInfoResp {
    @SerializedName("dv_order_is_first")
    val dvIsFirstOrder: Int?= null
    @SerializedName("dv_order_first_icon")
    val dvFirstOrderIcon: CommonImageModel?= null
    @SerializedName("dv_order_first_article")
    val dvOrderFirstArticle: String?= null
}

package com.telrelio.modules.mine.business.persondetail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 个人主页的预测战绩统计：全部、足球、篮球，以及14场/任九
 */
@Keep
class PersonStatisticsResponse {
    @SerializedName("all")
    var all: PersonTypeStatistics? = null

    @SerializedName("football")
    var football: PersonTypeStatistics? = null

    @SerializedName("basketball")
    var basketball: PersonTypeStatistics? = null

    @SerializedName("lzc_info")
    var lzcInfo: PersonLzcTypeStatistics? = null
}

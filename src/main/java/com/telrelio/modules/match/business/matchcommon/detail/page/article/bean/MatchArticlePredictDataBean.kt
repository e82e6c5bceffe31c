package com.telrelio.modules.match.business.matchcommon.detail.page.article.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 一种玩法的预测人数与我的预测
 */
@Keep
class MatchArticlePredictDataBean {
    @SerializedName("left_num")
    var leftNum: Int? = null

    @SerializedName("middle_num")
    var middleNum: Int? = null

    @SerializedName("right_num")
    var rightNum: Int? = null

    @SerializedName("predict_result")
    var predictResult: Int? = null

    @SerializedName("enable")
    var enable: Int? = null

    /** 盘口值，显示在中间按钮上 */
    @SerializedName("ovalue")
    var ovalue: String? = null
}

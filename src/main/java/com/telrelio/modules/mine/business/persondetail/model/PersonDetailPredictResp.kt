package com.telrelio.modules.mine.business.persondetail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel

/**
 * 个人主页的预测文章：未开奖的和已开奖的
 */
@Keep
class PersonDetailPredictResp {
    @SerializedName("on_list")
    var onList: List<CommonArticleModel>? = null

    @SerializedName("over_list")
    var overList: List<CommonArticleModel>? = null

    /**
     * 预测文章总数
     */
    @SerializedName("total")
    var total: Int? = null
}

package com.telrelio.modules.businesscommon.article.detailnative.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonUserModel

/**
 * 打赏排行数据项。
 */
@Keep
class ArticleRewardListBean {
    /**
     * 金额
     */
    @SerializedName("amount")
    val amount: String? = null

    /**
     * userId
     */
    @SerializedName("uid")
    val uid: String? = null

    /**
     * 用户信息
     */
    @SerializedName("user")
    val user: CommonUserModel? = null
}

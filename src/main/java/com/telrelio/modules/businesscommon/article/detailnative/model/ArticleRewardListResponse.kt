/*
 * Gson model for one page of the reward ranking, holding a total count and the ranked entries.
 */
package com.telrelio.modules.businesscommon.article.detailnative.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 打赏排行列表相应 ，最多一页50个
 */
@Keep
class ArticleRewardListResponse {
    @SerializedName("total")
    val total: Int? = null

    @SerializedName("list")
    val list: MutableList<ArticleRewardListBean>? = null
}

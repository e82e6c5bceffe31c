package com.telrelio.modules.mine.business.persondetail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel

/**
 * 个人主页的文章列表（发布、收藏）
 */
@Keep
class PersonDetailPageListResp {
    @SerializedName("list")
    var list: List<CommonArticleModel>? = null
}

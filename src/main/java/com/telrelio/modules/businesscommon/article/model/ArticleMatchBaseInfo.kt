package com.telrelio.modules.businesscommon.article.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchModel
import com.telrelio.modules.match.business.matchcommon.model.MatchBaseScoreModel

/**
 * 文章里关联比赛的基础信息和比分
 */
@Keep
class ArticleMatchBaseInfo : CommonMatchModel() {
    /**
     * 全场比分
     */
    @SerializedName("normal_score")
    var normalScore: MatchBaseScoreModel? = null
}

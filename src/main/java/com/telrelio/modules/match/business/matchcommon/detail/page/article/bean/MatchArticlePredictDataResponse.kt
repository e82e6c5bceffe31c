package com.telrelio.modules.match.business.matchcommon.detail.page.article.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 比赛预测数据（/new-article/analyse/predict-data）
 */
@Keep
class MatchArticlePredictDataResponse {
    @SerializedName("eu_index")
    var euIndex: MatchArticlePredictDataBean? = null

    @SerializedName("as_index")
    var asIndex: MatchArticlePredictDataBean? = null

    @SerializedName("tl_index")
    var tlIndex: MatchArticlePredictDataBean? = null

    @SerializedName("help_info")
    var helpInfo: String? = null

    @SerializedName("vote_ranking_url")
    var voteRankingUrl: String? = null
}

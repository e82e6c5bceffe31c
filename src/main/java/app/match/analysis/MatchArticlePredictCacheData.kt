package app.match.analysis

/**
 * 赛事预测列表缓存数据 (MatchArticlePredictCacheData)
 */
data class MatchArticlePredictCacheData(
    var list: ArrayList<PredictGroup>?
)

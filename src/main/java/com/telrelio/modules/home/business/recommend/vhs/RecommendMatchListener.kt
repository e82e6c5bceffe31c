package com.telrelio.modules.home.business.recommend.vhs

import com.telrelio.modules.home.business.recommend.model.MatchRecommendModel

/**
 * 推荐比赛卡片的点击
 */
interface RecommendMatchListener {
    fun onMatchClick(m: MatchRecommendModel?, pos: Int)

    /**
     * The card row reports a tap as load(match, position).
     */
    fun load(m: MatchRecommendModel?, pos: Int) {
        onMatchClick(m, pos)
    }
}

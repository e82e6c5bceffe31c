/*
 * Score-rank row for BasketScoreRankItemVh holding rank, team name, logo, score, record and
 * streak. The base data is null, the constructor is protected, and every setter is private, so
 * values can be assigned only from inside this class.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 篮球比分榜单项。
 */
@RenderedViewHolder(BasketScoreRankItemVh::class)
class ScoreRankItemPresenter protected constructor(
) : BaseSelfRefreshPresenter<Any>(null) {
    /**
     * Stays 0, and the string fields stay null, until code in this class assigns them.
     */
    var rank: Int=0
        private set

    var teamName: String? =null
        private set

    var logoUrl: String? = null
        private set

    var score: String? = null
        private set

    var record: String? = null
        private set

    var streak: String? = null
        private set
}

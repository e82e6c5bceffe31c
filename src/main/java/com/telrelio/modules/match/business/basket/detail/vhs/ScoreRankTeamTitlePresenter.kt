/*
 * Holds a team name for a score-rank team title row.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(ScoreRankTeamTitleVh::class)
class ScoreRankTeamTitlePresenter protected constructor():BaseSelfRefreshPresenter<Any?>(null) {

    var teamName:String? = null
        private set
}

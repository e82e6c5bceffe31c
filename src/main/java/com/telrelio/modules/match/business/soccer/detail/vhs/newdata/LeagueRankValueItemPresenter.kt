/*
 * Keeps a fixed type string and a mutable TeamRankModel for LeagueRankValueItemVh, and calls
 * refreshSelf() each time the rank model is assigned.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.TeamRankModel

@RenderedViewHolder(LeagueRankValueItemVh::class)
class LeagueRankValueItemPresenter(val type: String) :
    BaseSelfRefreshPresenter<Any?>(null) {
    var teamRank: TeamRankModel? = null
        set(value) {
            field = value
            // Every assignment triggers this call, including one that sets the same model or null
            // again, since the setter does no equality check.
            refreshSelf()
        }


}

/*
 * Keeps one search result row's collect status current. When the row is bound to the
 * self-refreshing adapter, the presenter registers a listener with MatchSoccerCollectManager under
 * the row's matchId. When that listener hears of a change, it writes the new status into the bean
 * and redraws the row. Unbinding removes the same listener instance.
 */
package com.telrelio.modules.match.business.matchcommon.search.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.search.model.MatchSearchTeamBean
import com.telrelio.modules.match.business.soccer.collect.CollectListenerAdapter
import com.telrelio.modules.match.business.soccer.collect.MatchSoccerCollectManager

@RenderedViewHolder(MatchSearchItemVh::class)
class MatchSearchItemPresenter(match: MatchSearchTeamBean) :
    BaseSelfRefreshPresenter<MatchSearchTeamBean>(match) {
    private val collectListener: CollectListenerAdapter = object : CollectListenerAdapter() {
        override fun onItemChanged(matchId: String, collectStatus: Int) {
            // Events for any other matchId are ignored, so a shared listener list cannot change
            // the wrong row.
            if (matchId == itemData?.matchId) {
                itemData?.collect = collectStatus
                refreshSelf()
            }
        }
    }

    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        MatchSoccerCollectManager.getInstanceLazy().addListener(itemData?.matchId, collectListener)
    }

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        // Removal uses the same matchId and listener object that bind used, so the bean's matchId
        // must not change while the row is bound.
        MatchSoccerCollectManager.getInstanceLazy().removeListener(itemData?.matchId, collectListener)
    }
}

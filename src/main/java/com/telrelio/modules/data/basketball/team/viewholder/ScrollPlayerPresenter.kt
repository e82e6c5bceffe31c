/*
 * Self-refreshing item for BkbScrollPlayerVh whose item data is a nullable list of lineup players,
 * and the same list is also exposed as players.
 */
package com.telrelio.modules.data.basketball.team.viewholder

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.data.basketball.team.model.LineupPlayerModel

@RenderedViewHolder(BkbScrollPlayerVh::class)
class ScrollPlayerPresenter(val players: List<LineupPlayerModel>?) : BaseSelfRefreshPresenter<List<LineupPlayerModel>?>(players) {

}

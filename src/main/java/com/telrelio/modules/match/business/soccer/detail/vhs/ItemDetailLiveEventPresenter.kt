/*
 * Wraps a single phase event, which may be null, as the item for ItemDetailLiveEventVh, the class
 * named in the RenderedViewHolder annotation.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerPhaseEvent

@RenderedViewHolder(ItemDetailLiveEventVh::class)
class ItemDetailLiveEventPresenter(event: MatchSoccerPhaseEvent?) : BasePresenter<MatchSoccerPhaseEvent>(event)

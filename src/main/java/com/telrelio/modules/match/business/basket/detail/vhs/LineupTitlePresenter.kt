/*
 * Passes a possibly null `BasketLineupResponse` straight to the base presenter as its model. The
 * class adds no state of its own and is linked to `MatchLineupTitleVh`.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.basket.detail.model.BasketLineupResponse

@RenderedViewHolder(MatchLineupTitleVh::class)
class LineupTitlePresenter(
    response: BasketLineupResponse?,
) : BaseSelfRefreshPresenter<BasketLineupResponse?>(response)

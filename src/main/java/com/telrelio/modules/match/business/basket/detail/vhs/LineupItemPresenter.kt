/*
 * Pairs a home and an away lineup player with the row index. Either side may be null, and the base
 * model is always null.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.basket.detail.model.LineupPlayerModel

@RenderedViewHolder(MatchLineupItemVh::class)
class LineupItemPresenter(
    val home: LineupPlayerModel?,
    val away: LineupPlayerModel?,
    val index: Int,
) : BaseSelfRefreshPresenter<Any?>(null)

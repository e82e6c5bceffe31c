package com.telrelio.modules.match.business.soccer.list.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * Carries no item data; the title is its only value, rendered by BrateRiaDayTitleItemVh.
 */
@RenderedViewHolder(BrateRiaDayTitleItemVh::class)
class BrateRiaDayTitlePresenter(
    val title: String?
) : BasePresenter<Any>(null), MatchTorbeTorMarker

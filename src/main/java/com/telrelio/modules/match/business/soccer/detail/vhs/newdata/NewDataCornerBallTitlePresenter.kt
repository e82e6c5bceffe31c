/*
 * Holds two non-null titles, one for home and one for away, with a null base model and no mutable
 * state.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(NewDataCornerBallTitleVh::class)
class NewDataCornerBallTitlePresenter(
    val homeTitle: String,
    val awayTitle: String,
) : BaseSelfRefreshPresenter<Any>(null) {
}

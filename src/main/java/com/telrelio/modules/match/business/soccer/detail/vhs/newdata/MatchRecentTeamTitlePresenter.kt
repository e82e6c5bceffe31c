/*
 * The constructor is protected and takes no arguments; title and subtitle are read-only and
 * initialized to null, and the base model is null.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchRecentTeamTitleVh::class)
class MatchRecentTeamTitlePresenter protected constructor() :
    BaseSelfRefreshPresenter<Any>(null) {
    val title: String? = null
    val subtitle: String? = null
}

/*
 * Holds a title and a switch callback that takes a nullable Int; the base model is null and
 * nothing changes after construction.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(GoalTimeTitleVh::class)
class GoalTimeTitlePresenter(
    val title: String?,
    val switchListener: (Int?) -> Unit
) : BaseSelfRefreshPresenter<Any>(null) {

}

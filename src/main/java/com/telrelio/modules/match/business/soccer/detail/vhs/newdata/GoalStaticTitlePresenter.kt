package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * Model is always null; the constructor takes no arguments.
 */
@RenderedViewHolder(GoalStaticTitleVh::class)
class GoalStaticTitlePresenter : BaseSelfRefreshPresenter<String>(null) {
}

package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * Model is always null; the protected constructor takes no arguments.
 */
@RenderedViewHolder(GoalStaticTitleVh::class)
class GoalStaticTitlePresenter protected constructor() : BaseSelfRefreshPresenter<String>(null) {
}

/*
 * Wraps a non-null GoalAvgModel as the base model together with an index; @RenderedViewHolder maps
 * it to GoalNumAvgItemVh.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.GoalAvgModel

@RenderedViewHolder(GoalNumAvgItemVh::class)
class GoalNumAvgPresenter(
    val index: Int,
    model: GoalAvgModel
) : BaseSelfRefreshPresenter<GoalAvgModel>(model) {
}

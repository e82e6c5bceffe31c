/*
 * Wraps a possibly null FirstGoalAvgTimeModel as the base model, together with an index;
 * @RenderedViewHolder maps it to FirstGoalAvgTimeItemVh.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.FirstGoalAvgTimeModel

@RenderedViewHolder(FirstGoalAvgTimeItemVh::class)
class FirstGoalAvgTimePresenter(
    val index: Int,
    model: FirstGoalAvgTimeModel?
) : BaseSelfRefreshPresenter<FirstGoalAvgTimeModel>(model) {
}

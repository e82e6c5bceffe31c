package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.FirstGoalGradeModel

// ----------------------------------------------------------------------------------------------------------------
// 首球等级
// ----------------------------------------------------------------------------------------------------------------

@RenderedViewHolder(FirstGoalGradeItemVh::class)
class FirstGoalGradePresenter(
    val index: Int,
    model: FirstGoalGradeModel
) : BaseSelfRefreshPresenter<FirstGoalGradeModel>(model) {
}

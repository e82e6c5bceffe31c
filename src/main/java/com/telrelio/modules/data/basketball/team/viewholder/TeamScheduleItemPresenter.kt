/*
 * Carries one schedule entry plus its label, optional badge text and position in the list, and is
 * bound to BkbTeamScheduleItemVh through the annotation.
 */
package com.telrelio.modules.data.basketball.team.viewholder

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.data.basketball.team.model.BasketballTeamScheduleModel

@RenderedViewHolder(BkbTeamScheduleItemVh::class)
class TeamScheduleItemPresenter(
    val label: String?,
    scheduleItem: BasketballTeamScheduleModel,
    val badge: String?,
    val position: Int,
) : BasePresenter<BasketballTeamScheduleModel>(scheduleItem) {

}

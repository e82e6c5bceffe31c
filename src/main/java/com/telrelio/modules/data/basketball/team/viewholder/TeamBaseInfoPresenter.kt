/*
 * Wraps a non-null BasketballTeamInfo as item data so the RenderedViewHolder annotation can pair
 * it with BkbTeamBaseInfoVh.
 */
package com.telrelio.modules.data.basketball.team.viewholder

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.data.basketball.team.model.BasketballTeamInfo

@RenderedViewHolder(BkbTeamBaseInfoVh::class)
class TeamBaseInfoPresenter(teamInfo: BasketballTeamInfo) : BasePresenter<BasketballTeamInfo>(teamInfo) {

}

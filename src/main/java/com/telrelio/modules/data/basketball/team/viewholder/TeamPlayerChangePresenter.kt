/*
 * Pairs one player-change model with its index in the list, and the annotation ties this presenter
 * to BkbTeamPlayerChangeItemVh for rendering.
 */
package com.telrelio.modules.data.basketball.team.viewholder

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.data.basketball.team.model.BasketballTeamPlayerChangeModel

@RenderedViewHolder(BkbTeamPlayerChangeItemVh::class)
class TeamPlayerChangePresenter(playerChange: BasketballTeamPlayerChangeModel,val index: Int) : BasePresenter<BasketballTeamPlayerChangeModel>(playerChange) {

}

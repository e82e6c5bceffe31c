/*
 * Carries one player model with its row index and an optional label string, and is rendered by
 * TeamPlayerItemVh through the annotation.
 */
package com.telrelio.modules.data.basketball.team.viewholder

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.data.basketball.team.model.TeamPlayerItemModel

@RenderedViewHolder(TeamPlayerItemVh::class)
class TeamPlayerItemPresenter(playerInfo: TeamPlayerItemModel, val index: Int ,val label: String?) :
    BasePresenter<TeamPlayerItemModel>(playerInfo) {

}

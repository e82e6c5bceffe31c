/*
 * Holds a title, nullable left and right teams, and a switchClick callback that receives a
 * non-null team; the base model is null.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.LeaguePartTeamModel

@RenderedViewHolder(NewDataLeagueSwitchTitleVh::class)
class NewDataLeagueSwitchTitlePresenter(
    val title: String?,
    val leftTeam: LeaguePartTeamModel?,
    val rightTeam: LeaguePartTeamModel?,
    val switchClick: (LeaguePartTeamModel) -> Unit
) : BaseSelfRefreshPresenter<Any>(null) {
}

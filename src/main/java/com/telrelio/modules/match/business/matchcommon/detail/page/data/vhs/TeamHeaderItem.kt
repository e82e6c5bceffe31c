/*
 * Header item for one team in the future-match list; isHostTeam exposes the private home flag.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs

import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 未来赛事中一队的标题：队名，主队用主队色，客队用客队色
 */
@RenderedViewHolder(MatchDataTeamTitleVh::class)
class TeamHeaderItem(private val isHome: Boolean, val title: String?) {

    fun isHostTeam(): Boolean = isHome
}

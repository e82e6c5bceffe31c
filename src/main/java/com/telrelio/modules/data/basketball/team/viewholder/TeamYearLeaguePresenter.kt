/*
 * Self-refreshing year and league item that redraws when its season changes and exposes an
 * optional onSelect callback taking a year-league model.
 */
package com.telrelio.modules.data.basketball.team.viewholder

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.data.basketball.team.model.BasketballTeamYearLeagueModel

@RenderedViewHolder(BkbTeamYearLeagueVh::class)
class TeamYearLeaguePresenter(yearLeague: BasketballTeamYearLeagueModel, season: String?,val onSelect : ((yearLeague: BasketballTeamYearLeagueModel)->Unit)?) : BaseSelfRefreshPresenter<BasketballTeamYearLeagueModel>(yearLeague) {
    /**
     * The initializer sets the backing field without running the setter, so only later assignments
     * call refreshSelf, and assigning an equal value still refreshes.
     */
    var season: String? = season
        set(value) {
            field = value
            refreshSelf()
        }

}

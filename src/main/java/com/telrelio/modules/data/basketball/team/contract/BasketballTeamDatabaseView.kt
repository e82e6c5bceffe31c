/*
 * View contract that shows a team's year and league options, either under a title or as a plain
 * list, and accepts null items.
 */
package com.telrelio.modules.data.basketball.team.contract

import com.telrelio.modules.data.basketball.team.model.BasketballTeamYearLeagueModel

interface BasketballTeamDatabaseView {
    fun showYearLeagues(title: String?, items: List<BasketballTeamYearLeagueModel>?)

    fun showYearLeagueList(items: List<BasketballTeamYearLeagueModel>?)
}

/*
 * Narrows a collection of tournaments to those that match a quick-filter tab, based on the tab's
 * type and tournament id, and returns a new list.
 */
package com.telrelio.modules.match.business.matchcommon.util

import com.telrelio.modules.match.business.matchcommon.model.MatchBaseTournamentModel
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel

/**
 * 赛事筛选页的赛事过滤
 */
object MatchFilterUtils {

    /**
     * 按快捷筛选项过滤赛事：hot 只留热门赛事，tournament 只留该赛事，其余不过滤
     */
    fun filterTournaments(tab: MatchFilterListModel, tournaments: Collection<MatchBaseTournamentModel>?): List<MatchBaseTournamentModel>? {
        // A null collection returns null, while an empty one returns an empty list.
        tournaments ?: return null
        // Any type other than "hot" or "tournament" keeps every tournament in its original
        // iteration order.
        return when (tab.type) {
            "hot" -> tournaments.filter { it.isHotFlag() }
            "tournament" -> tournaments.filter { it.tournamentId == tab.tournamentId }
            else -> tournaments.toList()
        }
    }
}

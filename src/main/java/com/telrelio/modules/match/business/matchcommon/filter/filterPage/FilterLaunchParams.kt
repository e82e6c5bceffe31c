/*
 * Holds tournaments grouped by abbreviation; isValid is false for a null or empty map, and the
 * values are never read.
 */
package com.telrelio.modules.match.business.matchcommon.filter.filterPage

import com.telrelio.modules.match.business.matchcommon.model.MatchBaseTournamentModel
import java.util.TreeSet

/**
 * 篮球赛程打开赛事筛选页前的检查：有按简称分组的赛事才打开
 */
class FilterLaunchParams(private val tournamentsByAbbr: Map<String, TreeSet<MatchBaseTournamentModel>>?) {

    fun isValid(): Boolean = !tournamentsByAbbr.isNullOrEmpty()
}

/*
 * Wraps the tournament map grouped by initial; hasData returns false for a null map and for an
 * empty one, and the values are never read.
 */
package com.telrelio.modules.match.business.matchcommon.filter.filterPage

import com.telrelio.modules.match.business.matchcommon.model.MatchBaseTournamentModel
import java.util.TreeSet

/**
 * 即时列表打开赛事筛选页前的检查：有按首字母分组的赛事才打开
 */
class AlphabetFilterCheck(private val tournaments: Map<String, TreeSet<MatchBaseTournamentModel>>?) {

    fun hasData(): Boolean = !tournaments.isNullOrEmpty()
}

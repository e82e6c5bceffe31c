package app.filter

import com.telrelio.modules.match.business.matchcommon.model.CommonMatchModel
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel

/**
 * Decides whether a match passes the active filter, and supplies the filter tabs for a sport.
 */
interface MatchFilterSource {
    fun matchesFilter(match: CommonMatchModel?): Boolean
    fun getFilterList(type: String): ArrayList<MatchFilterListModel>
}

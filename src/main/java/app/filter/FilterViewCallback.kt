/*
 * Lets the filter logic tell its view to refresh or show a new tab.
 */
package app.filter

import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel

interface FilterViewCallback {
    fun onDataChanged()
    fun onFilterSelected2(currentFilter: MatchFilterListModel?)
}

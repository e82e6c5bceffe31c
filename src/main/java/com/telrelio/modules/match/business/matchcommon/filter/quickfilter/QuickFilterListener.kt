/*
 * Callback that is handed the filter tab the user picked.
 */
package com.telrelio.modules.match.business.matchcommon.filter.quickfilter

import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel

interface QuickFilterListener {
    fun onTabSelected(tab: MatchFilterListModel)
}

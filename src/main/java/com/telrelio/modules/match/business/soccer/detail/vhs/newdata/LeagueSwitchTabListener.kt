/*
 * Forwards tab selections to the league presenter's switchClick: tab 0 sends leftTeam, any other
 * tab sends rightTeam, and nothing is called when that team or the presenter is null; reselection
 * is ignored.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.flyco.tablayout.listener.OnTabSelectListener

class LeagueSwitchTabListener(private val data: NewDataLeagueSwitchTitlePresenter?) :
    OnTabSelectListener {
    override fun onTabReselect(position: Int) {

    }

    override fun onTabSelect(position: Int) {
        when (position) {
            0 -> data?.leftTeam?.let { data.switchClick(it) }
            else -> data?.rightTeam?.let { data.switchClick(it) }
        }
    }


}

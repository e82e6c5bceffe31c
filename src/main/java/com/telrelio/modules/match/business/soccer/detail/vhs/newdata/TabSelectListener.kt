/*
 * Passes the selected tab index to the presenter's switchListener, doing nothing if either is
 * null; reselecting a tab is ignored.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.flyco.tablayout.listener.OnTabSelectListener

class TabSelectListener(private val presenter: SoccerNewDataTopSwitchPresenter?): OnTabSelectListener {
    override fun onTabSelect(position: Int) {
        presenter?.switchListener?.invoke(position)
    }

    override fun onTabReselect(position: Int) {

    }

}

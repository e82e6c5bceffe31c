/*
 * Forwards tab selections to the cup presenter: tab 0 passes leftRanks to cupSwitch, any other tab
 * passes rightRanks, with null lists replaced by empty ones; reselection is ignored.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.flyco.tablayout.listener.OnTabSelectListener

class CupSwitchTabListener(private val data: NewDataCupSwitchTitlePresenter?) : OnTabSelectListener {
    override fun onTabReselect(position: Int) {

    }

    override fun onTabSelect(position: Int) {
        when (position) {
            0 -> data?.cupSwitch?.invoke(data.leftRanks.orEmpty())
            else -> data?.cupSwitch?.invoke(data?.rightRanks.orEmpty())
        }
    }


}

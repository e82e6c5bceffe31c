/*
 * Forwards tab changes to the presenter by storing the position as selectedIndex and then calling
 * panClick with the current handicapLine and that index; a reselect does nothing.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.corner

import com.flyco.tablayout.listener.OnTabSelectListener

class TabSelectListener(private val data: CornerHandicapPresenter?) : OnTabSelectListener  {
    override fun onTabSelect(position: Int) {
        // 0 全场，1 主队，2 客队
        if (data != null) {
            data.selectedIndex = position
        }
        if (data != null) {
            data.panClick.invoke(data.handicapLine,data.selectedIndex)
        }

    }

    override fun onTabReselect(position: Int) {

    }
}

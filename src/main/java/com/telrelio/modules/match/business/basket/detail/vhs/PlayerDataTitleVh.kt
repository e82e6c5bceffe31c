/*
 * Binds the player-data title row: it shows or hides the header from showTitle, fills a two-tab
 * switch and stores the chosen tab in the presenter, so rebinding a recycled holder restores the
 * selection.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.flyco.tablayout.listener.OnTabSelectListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.player_data_title_layoiut.*

/**
 * 球员数据标题
 */
class PlayerDataTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<PlayerDataTitlePresenter>(
        context,
        parent,
        R.layout.player_data_title_layoiut
    ) {
    override fun onBind(data: PlayerDataTitlePresenter?, position: Int) {

        if (data?.showTitle == true) {
            basketPlayerDataHolder.visibility = View.VISIBLE
        } else {
            basketPlayerDataHolder.visibility = View.GONE
        }

        playerDataSwitch.setTabData(arrayOf("本场", "本赛季"))
        playerDataSwitch.setOnTabSelectListener(TabSelectListener(data))
        // A null presenter or an unset index selects the first tab.
        playerDataSwitch.currentTab = data?.selectedIndex ?: 0
    }

    class TabSelectListener(private val presenter: PlayerDataTitlePresenter?) :
        OnTabSelectListener {
        /**
         * Stores the tab in the presenter before calling selectListener, so both the callback and
         * later binds see the new index.
         */
        override fun onTabSelect(position: Int) {
            presenter?.selectedIndex = position
            presenter?.selectListener?.invoke(position)
        }

        override fun onTabReselect(position: Int) {
        }
    }
}

/*
 * Draws the cup standings header with two tabs whose selection is handed to CupSwitchTabListener,
 * and routes a tap on the whole row through UrlRouter using the presenter's title.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.native_data_switch_title_layout.*
import app.link.UrlRouter

/**
 *   description :杯赛积分 上半场或全场排名切换 title
 */
class NewDataCupSwitchTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<NewDataCupSwitchTitlePresenter>(
        context,
        parent,
        R.layout.native_data_switch_title_layout
    ) {
    override fun onBind(data: NewDataCupSwitchTitlePresenter?, position: Int) {
        // Tab 0 is the full-match tab and tab 1 the half, so full match maps to leftRanks.
        nativeSwitchTab.setTabData(arrayOf("全场", "半场"))
        nativeSwitchTab.setOnTabSelectListener(CupSwitchTabListener(data))

        itemView.setIntervalClickListener {
            UrlRouter.instance.route(
                context,
                data?.title
            )
        }
    }

}

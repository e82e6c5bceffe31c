/*
 * Binds a section title row with a subtitle and a selector view whose taps call the presenter's
 * selectClick callback; with a null presenter or callback the tap does nothing.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class LeagueSwitchTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<LeagueSwitchTitlePresenter>(
        context,
        parent,
        layoutId = R.layout.league_switch_title_vh_layout
    ) {
    override fun onBind(data: LeagueSwitchTitlePresenter?, position: Int) {
        containerView.findViewById<TextView>(R.id.newDataCommonTitle).text = data?.itemData
        containerView.findViewById<TextView>(R.id.teamLeague).text = data?.subtitle
        // The listener is set again on each bind, so on a recycled view it uses the data of the
        // current binding.
        containerView.findViewById<View>(R.id.selectLeague).setIntervalClickListener {
            data?.selectClick?.invoke()
        }
    }
}

/*
 * Shows a two-tab segmented switch and forwards the chosen tab index to the bound presenter
 * through TabSelectListener.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import com.flyco.tablayout.SegmentTabLayout
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class SoccerNewDataTopSwitchVh(
    val context: Context,
    parent: ViewGroup
) :
    BaseVh<SoccerNewDataTopSwitchPresenter>(context, parent, R.layout.soccer_new_data_top_switch_vh_layout) {

    override fun onBind(data: SoccerNewDataTopSwitchPresenter?, position: Int) {
        val tabArray = arrayOf("基本面", "技术面")
        containerView?.findViewById<SegmentTabLayout>(R.id.soccerDataSegment)!!.setTabData(tabArray)
        // Each bind replaces the listener, so selections reach the latest presenter; index 0 is
        // the first label.
        containerView?.findViewById<SegmentTabLayout>(R.id.soccerDataSegment)!!.setOnTabSelectListener(TabSelectListener(data))
    }
}

/*
 * Binds an EventListSwitchPresenter to a two-tab segment control and a toggle switch. Selecting a
 * tab calls the presenter listener's onCollapse or onExpand. The presenter's position picks which
 * tab is shown and whether the extra frame is visible. The toggle writes its state back into the
 * presenter's checked flag before notifying the listener.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.specialevent

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.telrelio.core.view.check.VSwitch
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import specialevent.EventListSwitchPresenter

class EventListSwitchItemVh(val context: Context, vp: ViewGroup) :
    BaseVh<EventListSwitchPresenter>(context, vp, R.layout.match_soccer_detail_event_list_switch_item) {
    /**
     * The tab listener reads this field when a tab is tapped, not when it is created, so it always
     * reaches the presenter from the most recent bind.
     */
    private var mData: EventListSwitchPresenter? = null
    override fun onBind(data: EventListSwitchPresenter?, position: Int) {
        mData = data
        containerView?.findViewById<SegmentTabLayout>(R.id.switchEventFrame)!!
            .setTabData(arrayOf("文字直播", "事件直播"))
        containerView?.findViewById<SegmentTabLayout>(R.id.switchEventFrame)!!
            .setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    when (position) {
                        0 -> {
                            mData?.listener?.onCollapse()
                        }

                        1 -> {
                            mData?.listener?.onExpand()
                        }
                    }
                }

                override fun onTabReselect(position: Int) {

                }

            })
        // Position 1 shows tab 0 and position 2 shows tab 1; any other value leaves the current
        // tab untouched.
        when (data?.position) {
            1 -> {
                containerView?.findViewById<SegmentTabLayout>(R.id.switchEventFrame)!!.currentTab = 0
            }


            2 -> {
                containerView?.findViewById<SegmentTabLayout>(R.id.switchEventFrame)!!.currentTab = 1
            }
        }

        // The extra frame appears only for position 2, which is the same position that selects the
        // second tab.
        containerView?.findViewById<LinearLayout>(R.id.ballInOnlySwitchFrame)!!.visibility =
            if (data?.position == 2) {
                View.VISIBLE
            } else {
                View.GONE
            }
        containerView?.findViewById<VSwitch>(R.id.eventTopSwitch)!!
            .setState(data?.checked?:false)
        containerView?.findViewById<VSwitch>(R.id.eventTopSwitch)!!
            .setOnSwitchStateChangeListener { btn, isOnState ->
                data?.checked = isOnState
                if (isOnState) {
                    data?.listener?.onCheckedChanged(true)
                } else {
                    data?.listener?.onCheckedChanged(false)
                }
            }
    }

}

/*
 * Binds a two-option radio group that switches the basketball live section between text live and
 * the event list, forwarding each change to the presenter's subTab.
 */
package com.telrelio.modules.match.business.basket.detail.liveevent

import android.content.Context
import android.view.ViewGroup
import android.widget.RadioGroup
import app.velratra.EventListSwitchPresenter
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.main.service.model.NewSubTabModel

class EventListSwitchItemVh(
    val context: Context,
    vp: ViewGroup,
) : BaseVh<EventListSwitchPresenter>(context, vp, R.layout.match_basket_detail_event_list_switch_item) {
    /**
     * The listener reads mData when a button is checked, so it always acts on the most recently
     * bound presenter.
     */
    private var mData: EventListSwitchPresenter? = null
    private var mAdapter = CommonSelfRefreshAdapter()

    override fun onBind(data: EventListSwitchPresenter?, position: Int) {
        mData = data
        val titles = mutableListOf<String>()
        mData?.itemData.let { tab ->
            tab?.list?.forEach {
                titles.add(it.tabName.toString())
            }
        }
        if (titles.isNotEmpty()) {
            val titleArray = titles.toTypedArray()
        }
        (containerView?.findViewById<RadioGroup>(R.id.switchEventFrame) as RadioGroup).setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.radio_text_live) {
                mData?.subTab?.selectLive()
            } else {
                mData?.subTab?.selectEvent()
            }
        }
        // check() fires the listener set above whenever it changes the selection, so binding with
        // tabIndex 1 or 2 can also call selectLive or selectEvent; other values leave the
        // selection as it is.
        when (data?.tabIndex) {
            1 -> (containerView?.findViewById<RadioGroup>(R.id.switchEventFrame) as RadioGroup).check(R.id.radio_text_live)
            2 -> (containerView?.findViewById<RadioGroup>(R.id.switchEventFrame) as RadioGroup).check(R.id.radio_live_event)
        }
    }
}

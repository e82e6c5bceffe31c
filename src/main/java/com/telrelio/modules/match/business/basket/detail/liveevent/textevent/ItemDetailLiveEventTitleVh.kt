/*
 * Binds a section title row: it shows the presenter's title and rotates the collapse arrow to 0°
 * when the section is expanded or -90° when collapsed. Clicking the row calls the presenter's
 * titleListener with that presenter.
 */
package com.telrelio.modules.match.business.basket.detail.liveevent.textevent

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import r7.LiveEventTitlePresenter
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class ItemDetailLiveEventTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<LiveEventTitlePresenter>(context, parent, R.layout.match_basket_detail_live_event_item_title) {

    override fun onBind(data: LiveEventTitlePresenter?, position: Int) {
        containerView?.findViewById<TextView>(R.id.liveEventTitle)!!.text = data?.title
        containerView?.findViewById<ImageView>(R.id.liveEventCollapse)!!.rotation = if (data?.isExpanded() == true) 0f else -90f

        // The listener is replaced on each bind. With a null presenter the click does nothing.
        itemView.setOnClickListener {
            data?.let { presenter ->
                presenter.titleListener?.onTitleAction(presenter)
            }
        }
    }
}

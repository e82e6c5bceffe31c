/*
 * Binds a row that shows the presenter's tabIndex as a count, or 0 when the presenter or value is
 * null. When a user who is not logged in taps the row, it posts an event on the
 * trace_open_subscribe bus channel and then routes to the presenter's title as a link.
 */
package com.telrelio.modules.match.business.matchcommon.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.link.UrlRouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.mine.service.UserLoginManager

class TraceNoVipVh(val context: Context, parent: ViewGroup) :
    BaseVh<TraceNoVipPresenter>(
        context,
        parent,
        R.layout.trace_no_vip_vh_layout
    ) {
    override fun onBind(data: TraceNoVipPresenter?, position: Int) {
        (containerView?.findViewById<TextView>(R.id.traceMatchCount) as TextView).text =
            (data?.tabIndex ?: 0).toString()
        itemView.setIntervalClickListener {
            val userLoginManager = UserLoginManager.getInstance()
            // A tap from a logged-in user does nothing; for other users the event is posted before
            // routing.
            if (!userLoginManager.isLoggedIn()) {
                LiveEventBus.get<Any>("trace_open_subscribe").post(Any())
                UrlRouter.route(context, data?.title)
            }
        }
    }
}

/*
 * Binds a ChatPushPlanPresenter to a row that shows the plan's price, title and check icon, and
 * sends taps back through the presenter's callback. The presenter's updateSelected changes the
 * entity's selected flag and refreshes the row, which runs onBind again to redraw the icon.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.chat.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class ChatPushPlanVh (val context: Context, val parent: ViewGroup) :
    BaseVh<ChatPushPlanPresenter>(context, parent, R.layout.item_match_chat_push_plan_layout) {
    override fun onBind(data: ChatPushPlanPresenter?, position: Int) {
        data?.itemData?.let {
            // A priceType of "1" shows a fixed label in c_1678FC. Any other value shows the price
            // followed by the V币 suffix in c_CFA472.
            if (it.priceType == "1") {
                containerView!!.findViewById<TextView>(R.id.plan_price).text = "免费"
                containerView!!.findViewById<TextView>(R.id.plan_price).setTextColor(ContextCompat.getColor(context, R.color.c_1678FC))
            } else {
                containerView!!.findViewById<TextView>(R.id.plan_price).text = "${it.price}V币"
                containerView!!.findViewById<TextView>(R.id.plan_price).setTextColor(ContextCompat.getColor(context, R.color.c_CFA472))
            }
            containerView!!.findViewById<TextView>(R.id.plan_content).text = it.title
            // Only selected == 1 counts as checked. Any other value, including 0, shows the
            // unchecked icon.
            if (it.selected == 1) {
                containerView!!.findViewById<ImageView>(R.id.select_img).setImageResource(R.mipmap.icon_push_plan_checkout)
            } else {
                containerView!!.findViewById<ImageView>(R.id.select_img).setImageResource(R.mipmap.icon_push_plan_uncheckout)
            }
            // The listener is replaced on each bind and reads selected when the tap happens, so
            // tapping a row that is already checked does nothing.
            containerView!!.findViewById<View>(R.id.itemLayout).setIntervalClickListener { _ ->
                if (it.selected == 1) {
                    return@setIntervalClickListener
                }
                data.callback(data.itemData)
            }
        }
    }

}

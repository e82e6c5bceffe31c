/*
 * Shows a count string in count_tv and passes it to the presenter's callback when the text is
 * tapped. A null presenter shows empty text, and a tap then does nothing.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.chat.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class PlanSelectCountItemVh (val context: Context, val parent: ViewGroup) :
    BaseVh<PlanSelectCountItemPresenter>(
        context,
        parent,
        R.layout.item_match_chat_push_plan_select_count_item_layout
    ) {
    override fun onBind(data: PlanSelectCountItemPresenter?, position: Int) {
        containerView!!.findViewById<TextView>(R.id.count_tv).text = data?.itemData ?: ""
        // The listener is attached again on each bind, so a tap always reports the string of the
        // presenter bound last.
        containerView!!.findViewById<View>(R.id.count_tv).setIntervalClickListener {
            data?.callback?.invoke(data.itemData)
        }
    }
}

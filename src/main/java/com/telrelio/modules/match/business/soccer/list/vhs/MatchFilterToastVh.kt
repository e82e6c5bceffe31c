/*
 * Binds the filter hint item by setting its text, showing or hiding the close icon from isVisible,
 * and wiring two throttled click handlers. Tapping the close view asks the listener to refresh.
 * Tapping the back view removes the item and then tells the listener it was dismissed.
 */
package com.telrelio.modules.match.business.soccer.list.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class MatchFilterToastVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchFilterToastPresenter>(
        context, parent,
        R.layout.match_list_filter_toast_layout
    ) {
    override fun onBind(data: MatchFilterToastPresenter?, position: Int) {
        // Each lookup uses !!, so a null containerView or a missing view id throws here.
        containerView?.findViewById<View>(R.id.floatFilterHintClose)!!.setIntervalClickListener {
            data?.listener?.onRefresh()
        }
        // isVisible true hides the close icon, while false or a null presenter shows it.
        if (data?.isVisible == true) {
            containerView?.findViewById<ImageView>(R.id.floatFilterHintClose)!!.visibility = View.GONE
        } else {
            containerView?.findViewById<ImageView>(R.id.floatFilterHintClose)!!.visibility = View.VISIBLE
        }
        containerView?.findViewById<TextView>(R.id.floatFilterHintText)!!.text = data?.text

        // dismiss runs before onDismiss is called.
        containerView?.findViewById<View>(R.id.floatFilterHintBack)!!.setIntervalClickListener {
            data?.dismiss()
            data?.listener?.onDismiss()
        }
    }
}

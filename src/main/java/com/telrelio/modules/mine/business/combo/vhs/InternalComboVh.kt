/*
 * Binds one combo row: it wires taps to the presenter's listener, highlights the row whose
 * position matches selectedPosition, and fills the price, month and old-price texts.
 */
package com.telrelio.modules.mine.business.combo.vhs

import android.content.Context
import android.graphics.Paint
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class InternalComboVh(val context: Context, parent: ViewGroup) :
    BaseVh<InternalComboPresenter>(context, parent, R.layout.internal_combo_vh_layout) {
    override fun onBind(data: InternalComboPresenter?, position: Int) {
        // The position is captured at bind time, so a tap reports the position of the row's latest
        // binding.
        itemView.setIntervalClickListener {
            data?.clickListener?.onItemClick(position)
        }

        // Both branches set the background, because recycled rows must lose a highlight left over
        // from an earlier binding.
        if (data != null && position == data.selectedPosition) {
            containerView?.findViewById<ConstraintLayout>(R.id.internalComboContainerLayout)
                ?.setBackgroundResource(R.drawable.internal_combo_selected_bg)
        } else {
            containerView?.findViewById<ConstraintLayout>(R.id.internalComboContainerLayout)
                ?.setBackgroundResource(0)
        }

        // With no data, binding stops here and the texts keep whatever the row showed before.
        val itemData = data?.itemData ?: return

        containerView?.findViewById<TextView>(R.id.internalComboDailyValue)?.text = itemData.averageInfo
        // For example, numMonth 3 is shown as "3个月".
        containerView?.findViewById<TextView>(R.id.internalComboMonthValue)?.text = "${itemData.numMonth}个月"
        containerView?.findViewById<TextView>(R.id.internalComboValueTotal)?.text = itemData.amount
        containerView?.findViewById<TextView>(R.id.old_price_tv)?.text = itemData.old_amount_info
        // Adding the flag with OR keeps the existing paint flags, and re-binding leaves it set
        // only once.
        containerView?.findViewById<TextView>(R.id.old_price_tv)?.let {
            it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

    }
}

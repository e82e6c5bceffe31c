/*
 * Binds one line of future-match data: two text lines, home and away values, and an extra value,
 * with a divider shown only when showDivider is true. Text colors are set again on every bind, and
 * isSwapped decides which side each value goes to.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.match_common_page_data_future_line.*

class MatchFutureLineVh(val context: Context, parent: ViewGroup) :
    BaseVh<FutureLineData>(context, parent, R.layout.match_common_page_data_future_line) {

    private val mColor1 = ContextCompat.getColor(context, R.color.c_444444)
    private val mColor2 = ContextCompat.getColor(context, R.color.c_222222)

    // lineBg is hidden once when the holder is created and onBind never shows it.
    init {
        lineBg.visibility = View.GONE
    }

    override fun onBind(data: FutureLineData?, position: Int) {
        // Null data counts as not swapped.
        val swapped = data?.isSwapped() ?: false
        bottomDivider.visibility = if (data?.showDivider() == true) View.VISIBLE else View.GONE

        value0Line0.setTextColor(mColor1)
        value0Line0.text = data?.firstLine()
        value0Line1.setTextColor(mColor1)
        value0Line1.text = data?.secondLine()

        value1.setTextColor(mColor1)
        // Unswapped, value1 shows awayValue and value3 shows homeValue; swapped reverses this.
        value1.text = if (swapped) data?.homeValue() else data?.awayValue()

        // column23 is only recolored here; its text is never set in this holder.
        column23.setTextColor(mColor1)

        value3.setTextColor(mColor1)
        value3.text = if (swapped) data?.awayValue() else data?.homeValue()

        value4.setTextColor(mColor2)
        value4.text = data?.extraValue()
    }
}

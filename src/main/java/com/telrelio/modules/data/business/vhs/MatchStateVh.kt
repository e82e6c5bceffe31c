/*
 * Binds a MatchStatePresenter to one text item that shows the continent and is styled by the
 * material's check flag. A tap reaches the presenter's callback only while the item is unchecked,
 * so tapping the current selection does nothing.
 */
package com.telrelio.modules.data.business.vhs

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.item_match_state_layout.*

/**
 * 状态文字ViewHolder.
 */
class MatchStateVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<MatchStatePresenter>(context, parent, R.layout.item_match_state_layout) {

    override fun onBind(data: MatchStatePresenter?, position: Int) {
        // With a null presenter, the view keeps whatever the previous bind set.
        val response = data?.material ?: return
        item_tv.text = response.continent
        item_tv.setIntervalClickListener {
            // isCheck is read when the tap happens, not when the item is bound.
            if (!response.isCheck) {
                data.clickListener(response.continent)
            }
        }

        //更新选中状态
        if (response.isCheck) {
            // The checked item is one size step larger and bold; every field is set in both
            // branches so a recycled view keeps no stale style.
            item_tv.textSize = 16f
            item_tv.setTextColor(ContextCompat.getColor(context, R.color.c_1678FC))
            item_tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            item_tv.textSize = 15f
            item_tv.setTextColor(ContextCompat.getColor(context, R.color.c_333333))
            item_tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }
}

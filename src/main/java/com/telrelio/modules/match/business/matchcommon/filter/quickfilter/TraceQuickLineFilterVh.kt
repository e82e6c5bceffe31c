/*
 * Binds one quick-filter tab presenter to a TextView row, showing white on the highlight
 * background when its name equals the selected tab's name and grey with no background otherwise. A
 * click on a tab of another type calls the presenter's listener and saves that tab in
 * TraceSettingManager.
 */
package com.telrelio.modules.match.business.matchcommon.filter.quickfilter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.matchcommon.cache.TraceSettingManager

/**
 * 快捷筛选行VH
 */
class TraceQuickLineFilterVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<TraceQuickLineFilterPresenter>(
    context, parent,
    R.layout.match_filter_common_quick_line_item
) {

    /**
     * Both colours are resolved once per holder.
     */
    private val unSelectColor: Int = ContextCompat.getColor(context, R.color.c_666666)
    private val selectColor: Int = ContextCompat.getColor(context, R.color.c_white)

    override fun onBind(data: TraceQuickLineFilterPresenter?, position: Int) {
        data ?: return
        val view = itemView as? TextView

        if (view != null) {
            view.text = data.itemData?.name

            if (data.itemData?.name == data.selectedTab.name) {
                view.setTextColor(selectColor)
                view.setBackgroundResource(R.drawable.common_bg_1678fc_radius3)
            } else {
                view.setTextColor(unSelectColor)
                view.setBackground(null)
            }
        }

        itemView.setIntervalClickListener {
            // Tapping a tab of the selected tab's type, such as the selected "all" tab again, does
            // nothing.
            if (data.selectedTab.type != data.itemData.type) {
                data.clickListener(data.itemData)
                //记录下当前选择的Item
                TraceSettingManager.getInstanceLazy().saveLineFilter(data.itemData)
            }
        }

    }
}

/*
 * Binds one filter tag. It shows the presenter's item name and switches between the selected and
 * the unselected background and text colour according to isSelected. A tap passes the same
 * presenter back through its listener's onFilterSelected, so the listener decides what happens
 * after a selection.
 */
package com.telrelio.modules.home.business.maintab.tabpredict.filter

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.professor_filter_item_vh_layout.*

/**
 * 筛选标签，样式同专家榜的筛选标签，选中时蓝色
 */
class FilterItemVh(context: Context, parent: ViewGroup) :
    BaseVh<FilterItemPresenter>(context, parent, R.layout.professor_filter_item_vh_layout) {

    override fun onBind(data: FilterItemPresenter?, position: Int) {
        professorFilterItemView.text = data?.itemData?.name
        // Only an explicit true selects the tag. A null presenter or a null flag takes the
        // unselected style.
        if (data?.isSelected == true) {
            professorFilterItemView.setBackgroundResource(R.drawable.common_bg_1a1678fc_radius_2)
            professorFilterItemView.setTextColor(ColorUtils.getColorInt(R.color.c_1678FC))
        } else {
            professorFilterItemView.setBackgroundResource(R.drawable.common_bg_f7f7f7_radius_2)
            professorFilterItemView.setTextColor(ColorUtils.getColorInt(R.color.c_666666))
        }
        // The listener is set again on every bind, so a recycled holder reports the presenter from
        // its latest bind. With null data the tap does nothing.
        professorFilterItemView.setIntervalClickListener {
            data?.listener?.onFilterSelected(data)
        }
    }
}

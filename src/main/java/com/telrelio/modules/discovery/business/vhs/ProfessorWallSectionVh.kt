/*
 * Binds one section tab. It shows the model's name and uses the blue-tinted style when the model's
 * type equals the item's selectedType, or the grey style otherwise. On a throttled click it passes
 * the model and the current selected type to the item's listener.
 */
package com.telrelio.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.professor_filter_item_vh_layout.*

/**
 * 专家墙分组标签，样式同专家榜的筛选标签。点已选中的不响应。
 */
class ProfessorWallSectionVh(context: Context, parent: ViewGroup) :
    BaseVh<ProfessorWallSectionItem>(context, parent, R.layout.professor_filter_item_vh_layout) {

    override fun onBind(data: ProfessorWallSectionItem?, position: Int) {
        val model = data?.itemData
        professorFilterItemView.text = model?.name
        // Both sides are nullable, so a missing item, model or type on both sides compares equal
        // and counts as selected.
        val selected = model?.type == data?.selectedType
        if (selected) {
            professorFilterItemView.setBackgroundResource(R.drawable.common_bg_1a1678fc_radius_2)
            professorFilterItemView.setTextColor(ColorUtils.getColorInt(R.color.c_1678FC))
        } else {
            professorFilterItemView.setBackgroundResource(R.drawable.common_bg_f7f7f7_radius_2)
            professorFilterItemView.setTextColor(ColorUtils.getColorInt(R.color.c_666666))
        }
        professorFilterItemView.setIntervalClickListener {
            // The type is read when the tap happens, so tapping the selected tab does nothing. The
            // listener gets the type selected before the tap.
            if (model?.type == data?.selectedType) return@setIntervalClickListener
            data?.listener?.onSelected(model, data.selectedType)
        }
    }
}

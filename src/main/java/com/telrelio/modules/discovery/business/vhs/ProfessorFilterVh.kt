/*
 * Renders one filter chip: shows the bean's name, styles it as selected when its type matches the
 * presenter's selectedType, and forwards taps on unselected chips to clickFilter.
 */
package com.telrelio.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.professor_filter_item_vh_layout.*

class ProfessorFilterVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<ProfessorFilterPresenter>(context, parent, R.layout.professor_filter_item_vh_layout) {

    override fun onBind(data: ProfessorFilterPresenter?, position: Int) {
        professorFilterItemView.text = data?.itemData?.name
        // This is Kotlin equality on two nullable strings, so a null type with a null selection
        // also counts as selected.
        if (data?.itemData?.type == data?.selectedType) {
            professorFilterItemView.setBackgroundResource(R.drawable.common_bg_1a1678fc_radius_2)
            professorFilterItemView.setTextColor(ColorUtils.getColorInt(R.color.c_1678FC))
        } else {
            professorFilterItemView.setBackgroundResource(R.drawable.common_bg_f7f7f7_radius_2)
            professorFilterItemView.setTextColor(ColorUtils.getColorInt(R.color.c_666666))
        }
        professorFilterItemView.setIntervalClickListener {
            // A tap on the chip that is already selected returns early, so clickFilter never fires
            // again for the current type.
            if (data?.itemData?.type == data?.selectedType) return@setIntervalClickListener
            data?.clickFilter?.invoke(data?.itemData?.type)
        }
    }
}

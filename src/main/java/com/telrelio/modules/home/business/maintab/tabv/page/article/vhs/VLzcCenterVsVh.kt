/*
 * Shows one string whose style depends on its content. The exact text "VS" is drawn at 10dp in
 * c_939393, and anything else at 12dp in c_333333.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.v_lzc_vs_item_layout.*

class VLzcCenterVsVh(val context: Context, parent: ViewGroup) :
    BaseVh<VLzcCenterVsPresenter>(
        context,
        parent,
        R.layout.v_lzc_vs_item_layout
    ) {
    override fun onBind(data: VLzcCenterVsPresenter?, position: Int) {
        val value = data?.itemData
        // The match is case-sensitive. A null value gets the 12dp style and an empty text.
        if ("VS" == value) {
            vLzcVsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10F)//字号
            vLzcVsView.setTextColor(ColorUtils.getColorInt(R.color.c_939393))
        } else {
            vLzcVsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)//字号
            vLzcVsView.setTextColor(ColorUtils.getColorInt(R.color.c_333333))
        }
        vLzcVsView.text = value
    }
}

/*
 * Draws a colored spacer row. The color and height come from a CommonPlaceHolderPresenter, with
 * defaults for nulls.
 */
package com.telrelio.modules.businessbase.vhs.empty

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.ColorUtils
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class CommonPlaceHolderVh(val context: Context,
    parent: ViewGroup) : BaseVh<CommonPlaceHolderPresenter>(context, parent, R.layout.common_place_holder_vh_layout) {

    override fun onBind(presenter: CommonPlaceHolderPresenter?, position: Int) {
        // A null presenter or color uses the resource c_F7F7F7.
        itemView.findViewById<FrameLayout>(R.id.placeHolderView).setBackgroundColor(presenter?.color ?: ColorUtils.getColor(R.color.c_F7F7F7))
        val layoutParams = itemView.layoutParams
        // The presenter height is in pixels and is used directly. A null height becomes 10 dp
        // converted to pixels.
        layoutParams.height = presenter?.height ?: DpiUtil.dp2px(10F)
        // Reassigning the params applies the new height.
        itemView.layoutParams = layoutParams
    }
}

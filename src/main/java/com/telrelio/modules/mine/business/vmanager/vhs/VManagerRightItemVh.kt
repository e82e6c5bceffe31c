/*
 * Binds one rights card by sizing it from the screen width, picking one of four backgrounds by
 * position, and filling in its title and description.
 */
package com.telrelio.modules.mine.business.vmanager.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 * 各个权益
 */
class VManagerRightItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<VManagerRightItem>(context, parent, R.layout.item_vmanager_right_layout) {

    override fun onBind(data: VManagerRightItem?, position: Int) {
        val itemParam = itemView.layoutParams
        // The height is half of the width left after three 15dp gaps, scaled by 225/495. For
        // example, at 1080px wide and 3x density: (1080-135)/2=472, then 472*225/495=214px.
        itemParam.height = (ScreenUtils.getScreenWidth() - DpiUtil.dp2px(15f) * 3) / 2 * 225 / 495
        itemView.layoutParams = itemParam

        // Only positions 0 to 3 get a background here; later positions keep whatever background is
        // already on the view.
        when (position) {
            0 -> itemView.setBackgroundResource(R.drawable.v_manager_right_bg_01)
            1 -> itemView.setBackgroundResource(R.drawable.v_manager_right_bg_02)
            2 -> itemView.setBackgroundResource(R.drawable.v_manager_right_bg_03)
            3 -> itemView.setBackgroundResource(R.drawable.v_manager_right_bg_04)
        }

        data?.itemData?.run {
            containerView.findViewById<TextView>(R.id.vManagerRightTitle).text = this.title
            containerView.findViewById<TextView>(R.id.vManagerRightContent).text = this.desc
        }
    }
}

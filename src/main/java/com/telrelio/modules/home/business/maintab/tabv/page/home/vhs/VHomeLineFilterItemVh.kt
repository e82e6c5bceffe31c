package com.telrelio.modules.home.business.maintab.tabv.page.home.vhs

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 * 大V号首页横向筛选条的一项：key与当前选中key相同时加粗标红，点击回调选中
 */
class VHomeLineFilterItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<LinearFilterPresenter>(context, parent, R.layout.v_home_filter_item_vh) {

    override fun onBind(data: LinearFilterPresenter?, position: Int) {
        data ?: return
        val selected = data.filterModel.key == data.itemData
        containerView.findViewById<TextView>(R.id.vHomeFilterItemName).apply {
            text = data.filterModel.name
            setTextColor(if (selected) Color.parseColor("#e2282d") else Color.parseColor("#666666"))
            typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        itemView.setIntervalClickListener { data.onLinearClick(data.filterModel) }
    }
}

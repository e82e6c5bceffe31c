package com.telrelio.modules.home.business.maintab.tabv.page.home.vhs

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 * 大V号首页“更多筛选”弹窗里的一行：选中的一行标红，点击回调该筛选项
 */
class VHomeMoreFilterItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<MoreFilterPresenter>(context, parent, R.layout.v_home_filter_item_vh) {

    override fun onBind(data: MoreFilterPresenter?, position: Int) {
        data ?: return
        val selected = data.filterModel?.key == data.itemData
        containerView.findViewById<TextView>(R.id.vHomeFilterItemName).apply {
            text = data.filterModel?.name
            setTextColor(if (selected) Color.parseColor("#e2282d") else Color.WHITE)
        }
        itemView.setIntervalClickListener { data.onclickFilter(data.filterModel) }
    }
}

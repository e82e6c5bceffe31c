/*
 * Fills a vertical list with one RunningIndexItemView per entry, taking the left or right item
 * list from the presenter by its current index and striping alternate rows.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.view.RunningIndexItemView

class RunningIndexItemVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<RunningIndexItemPresenter>(
    context,
    parent,
    R.layout.simple_nest_linear_layout_view_vh_layout
) {

    override fun onBind(data: RunningIndexItemPresenter?, position: Int) {
        containerView.findViewById<LinearLayout>(R.id.simpleLinearLayoutView).removeAllViews()
        // currentIndex 0 picks leftItems and any other value picks rightItems; with null data the
        // result is null and no rows are added.
        val aList =
            if (data?.currentIndex == 0) data.leftItems else data?.rightItems
        if (!aList.isNullOrEmpty()) for (aIndex in aList.indices) {
            val aView = RunningIndexItemView(context)
            // Indexes 0, 2, 4 stay transparent and 1, 3, 5 get a light fill.
            if (aIndex % 2 == 0) {
                aView.setBackgroundColor(Color.TRANSPARENT)
            } else {
                aView.setBackgroundColor(Color.parseColor("#F9FAFC"))
            }
            aView.setViewData(aList[aIndex])
            containerView.findViewById<LinearLayout>(R.id.simpleLinearLayoutView).addView(aView)
        }
    }
}

/*
 * Binds one corner running-index row by placing a freshly built RunningIndexCornerItemView inside
 * the layout's nested LinearLayout, replacing whatever the previous bind added there.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.view.RunningIndexCornerItemView

class RunningIndexCornerItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<RunningIndexCornerItemPresenter>(
        context,
        parent,
        R.layout.simple_nest_linear_layout_view_vh_layout
    ) {

    override fun onBind(data: RunningIndexCornerItemPresenter?, position: Int) {
        // Clearing before the null check means a recycled holder never shows a stale view, and a
        // null presenter or item leaves the container empty.
        containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)!!.removeAllViews()

        val itemData = data?.itemData ?: return

        val viewItem = RunningIndexCornerItemView(context).apply {
            setViewData(itemData)
        }

        containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)!!.addView(viewItem)
    }

}

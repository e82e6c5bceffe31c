/*
 * Binds the title bar of one index type. The bar shows the type's name and an expand/collapse
 * control that reflects the presenter's expanded flag. A click flips that flag, reports the new
 * state through the presenter's callback, and asks the presenter to refresh this row so the icon
 * and text follow.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType

/**
 * 指数接口返回的每个 指数类型的标题栏
 */

class NewIndexArrowsTitle(val context: Context, parent: ViewGroup): BaseVh<NewIndexArrowsTitlePresenter>(context, parent, R.layout.index_arrow_title_layout) {
    override fun onBind(
        data: NewIndexArrowsTitlePresenter?,
        position: Int,
    ) {
        data?.let {
            containerView?.findViewById<TextView>(R.id.nameTv)?.text = it.itemData
            // The icon sits at 0 degrees when expanded and turns -90 degrees when collapsed, and
            // the label switches to match.
            if (it.expanded) {
                containerView?.findViewById<View>(R.id.expandIcon)?.rotation = 0f
                containerView?.findViewById<TextView>(R.id.expandText)?.text = "收起"
            }else {
                containerView?.findViewById<View>(R.id.expandIcon)?.rotation = -90f
                containerView?.findViewById<TextView>(R.id.expandText)?.text = "展开"
            }

            // The order matters: the flag is flipped before the callback runs, so the callback
            // receives the new state. refreshSelf runs last, so the row is redrawn from the
            // updated flag.
            containerView?.findViewById<View>(R.id.indexSameArrowLayout)?.setIntervalClickListener { _ ->
                it.expanded = !it.expanded
                it.callback(it.indexType, it.expanded)
                it.refreshSelf()
            }

            // The divider line is removed from the layout (GONE) for the Europe type and shown for
            // every other type.
            containerView?.findViewById<View>(R.id.arrowTitleLineMax)?.visibility = if(it.indexType == IndexType.INDEX_TYPE_EUROPE) View.GONE else View.VISIBLE
        }
    }

}

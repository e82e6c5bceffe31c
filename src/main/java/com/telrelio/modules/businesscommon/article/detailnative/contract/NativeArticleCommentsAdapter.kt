package com.telrelio.modules.businesscommon.article.detailnative.contract

import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.groupadapter.ChildAdapter
import ui.title.TitlePresenter

/**
 * Shows a title row at position 0 above the child items. With no children, the whole section has
 * zero items, title included.
 */
class NativeArticleCommentsAdapter : ChildAdapter() {

    private val headerItem = TitlePresenter.Factory.create("神球评").apply {
        paddingTop = DpiUtil.dp2px(10f)
        indent = paddingTop
        textSize = 18f
    }

    private val childItemCount: Int get() = super.getItemCount()

    /**
     * For example, 3 children give 4 items, and 0 children give 0, so the title never appears on
     * its own.
     */
    override fun getItemCount(): Int = if (childItemCount > 0) childItemCount + 1 else 0

    override fun getItem(position: Int): Any? =
        if (childItemCount > 0) {
            if (position == 0) headerItem else super.getItem(position - 1)
        } else {
            null
        }

    /**
     * The title is at 0 and child indexes move up by one to make room for it. With no children,
     * every lookup returns -1.
     */
    override fun indexOfItem(item: Any?): Int =
        if (childItemCount > 0) {
            if (item === headerItem) 0 else super.indexOfItem(item).let { if (it < 0) -1 else it + 1 }
        } else -1
}

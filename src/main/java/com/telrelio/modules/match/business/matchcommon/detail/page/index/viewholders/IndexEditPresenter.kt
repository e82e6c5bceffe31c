/*
 * Presents one NewMatchIndexBook as a checkable edit row drawn by IndexEditItem, with a callback
 * that takes an Int check state.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.NewMatchIndexBook

@RenderedViewHolder(IndexEditItem::class)
class IndexEditPresenter(
    data: NewMatchIndexBook?,
    val callback: (checkState: Int) -> Unit,
    ) : BaseSelfRefreshPresenter<NewMatchIndexBook?>(data) {

    /**
     * Writes the flag into the wrapped book, then redraws; with a null item only the redraw
     * happens.
     */
    fun setItemChecked(checked: Boolean){
        this.itemData?.isCheck = checked
        refreshSelf()
    }
}

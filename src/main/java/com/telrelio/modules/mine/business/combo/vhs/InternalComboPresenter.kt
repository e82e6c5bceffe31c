/*
 * List item model for one combo, rendered by InternalComboVh, which carries the shared selected
 * position and an optional click listener.
 */
package com.telrelio.modules.mine.business.combo.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.mine.business.combo.model.InternalComboDetail

@RenderedViewHolder(InternalComboVh::class)
class InternalComboPresenter(
    selectedPosition: Int,
    comboInfo: InternalComboDetail,
    val clickListener: InternalComboClickListener?
) : BaseSelfRefreshPresenter<InternalComboDetail>(comboInfo) {
    /**
     * Assigning a new selection re-renders this item through refreshSelf, so the view holder can
     * re-evaluate its highlight.
     */
    var selectedPosition: Int = selectedPosition
        set(value) {
            field = value
            this.refreshSelf()
        }
}

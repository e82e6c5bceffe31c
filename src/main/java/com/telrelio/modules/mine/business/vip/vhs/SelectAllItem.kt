package com.telrelio.modules.mine.business.vip.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.mine.business.vip.entity.VipSubscribeEntity

/**
 * 单篇购买：选中后按单篇价格购买，点击交给click
 */
@RenderedViewHolder(SelectAllItemVh::class)
class SelectAllItem(selected: Boolean, column: VipSubscribeEntity, val click: (VipSubscribeEntity) -> Unit) :
    BaseSelfRefreshPresenter<VipSubscribeEntity>(column) {

    private var selectedState: Boolean = selected

    val isSelected: Boolean
        get() = selectedState

    fun setSelected(selected: Boolean) {
        selectedState = selected
        refreshSelf()
    }
}

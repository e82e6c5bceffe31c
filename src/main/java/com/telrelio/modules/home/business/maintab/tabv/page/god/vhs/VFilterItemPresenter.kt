package com.telrelio.modules.home.business.maintab.tabv.page.god.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VFilterModel

/**
 * The god-rank page and the purchased-article page name this filter chip VGodFilterItem and
 * FocusCount.
 */
typealias VGodFilterItem = VFilterItemPresenter
typealias FocusCount = VFilterItemPresenter

/**
 * 榜单的一个筛选标签：itemData是当前选中的key，和自己的key相同时显示选中；点击把自己的key交给onSelect。
 */
@RenderedViewHolder(VFilterItemVh::class)
class VFilterItemPresenter(
    val filterModel: VFilterModel,
    selectedKey: String?,
    val onSelect: (String?) -> Unit
) : BaseSelfRefreshPresenter<String?>(selectedKey) {

    val isSelected: Boolean
        get() = filterModel.key == itemData

    /**
     * 选中的key变了，重画
     */
    fun updateType(key: String?) {
        itemData = key
        refreshSelf()
    }

    fun updateSelectedKey(key: String?) {
        updateType(key)
    }
}

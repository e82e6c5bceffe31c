package com.telrelio.modules.mine.business.vip.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.mine.business.vip.entity.VipSubscribeEntity

/**
 * 一组会员档位，横排显示；点一档把它的pid、lid交给onCheck。只显示is_show为1的档位。
 */
@RenderedViewHolder(ColumnGroupVh::class)
class ColumnGroup(list: List<VipSubscribeEntity>, val onCheck: (pid: String?, lid: String?) -> Unit) :
    BasePresenter<List<VipSubscribeEntity>>(list) {

    private val items: List<ColumnItem> = list.map { ColumnItem(it, this) }

    fun getItems(): List<ColumnItem>? = items

    fun visibleItems(): List<ColumnItem> = items.filter { it.itemData.is_show == 1 }
}

/**
 * 一个档位，checked为1时选中
 */
@RenderedViewHolder(ColumnItemVh::class)
class ColumnItem(entity: VipSubscribeEntity, val group: ColumnGroup) : BaseSelfRefreshPresenter<VipSubscribeEntity>(entity) {

    override fun getItemData(): VipSubscribeEntity = super.getItemData()

    fun setChecked(checked: Int) {
        itemData.checked = checked
        refreshSelf()
    }
}

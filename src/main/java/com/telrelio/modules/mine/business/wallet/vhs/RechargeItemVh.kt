package com.telrelio.modules.mine.business.wallet.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.mine.business.wallet.model.RechargeConfigModel

/**
 * 充值页的一档充值。selectedIndex是当前选中的档位，-1表示没有选中（输入了自定义金额）。
 */
@RenderedViewHolder(RechargeItemRowVh::class)
class RechargeItemVh(
    config: RechargeConfigModel,
    val data: Any? = null,
    val listener: RechargeListener? = null
) : BaseSelfRefreshPresenter<RechargeConfigModel>(config) {

    var selectedIndex: Int = -1
        private set

    fun onSelectionChanged(index: Int) {
        selectedIndex = index
        refreshSelf()
    }
}

package com.telrelio.modules.mine.business.wallet.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.mine.business.wallet.model.MoneyOrderListItemBean

/**
 * 金额明细的一行
 */
@RenderedViewHolder(MoneyOrderItemRowVh::class)
class MoneyOrderItemVh(bean: MoneyOrderListItemBean) : BasePresenter<MoneyOrderListItemBean>(bean)

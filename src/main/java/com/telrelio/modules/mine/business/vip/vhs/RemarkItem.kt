package com.telrelio.modules.mine.business.vip.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * The remark row (VipManagerTextItemVh) names this type AdItem.
 */
typealias AdItem = RemarkItem

/**
 * 会员管理页底部的说明文字
 */
@RenderedViewHolder(VipManagerTextItemVh::class)
class RemarkItem(remark: String) : BasePresenter<String>(remark)

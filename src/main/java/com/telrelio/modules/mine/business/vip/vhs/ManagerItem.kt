package com.telrelio.modules.mine.business.vip.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.mine.business.vip.entity.VipManagerEntity

/**
 * The member row (VipManagerItemVh) names this type ConditionLoader.
 */
typealias ConditionLoader = ManagerItem

/**
 * 会员管理里的一项会员
 */
@RenderedViewHolder(VipManagerItemVh::class)
class ManagerItem(entity: VipManagerEntity) : BasePresenter<VipManagerEntity>(entity)

package com.telrelio.modules.mine.business.vip.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.mine.business.vip.entity.VipSubscribeRecord

/**
 * The scrolling record row (LedItemVh) names this type FocusCount.
 */
typealias FocusCount = RecordItem

/**
 * 会员订阅页顶部滚动的订阅记录
 */
@RenderedViewHolder(LedItemVh::class)
class RecordItem(records: List<VipSubscribeRecord>) : BasePresenter<List<VipSubscribeRecord>>(records)

package com.telrelio.modules.match.business.soccer.detail.vhs.corner

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 双方历史交锋角球标题Presenter
 */
@RenderedViewHolder(CornerBattleTitleVh::class)
class CornerBattlePresenter : BaseSelfRefreshPresenter<Any>(null)

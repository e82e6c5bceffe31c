package com.telrelio.modules.match.business.soccer.detail.vhs.corner

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.SoccerCornerModel

/**
 * 双队历史交锋角球Presenter
 * @param position 索引
 * @param teamId 球队Id
 */
@RenderedViewHolder(CornerHistoryBattleItemVh::class)
class CornerHistoryBattlePresenter(
    model: SoccerCornerModel,
    val position: Int,
    val teamId: String?
) : BaseSelfRefreshPresenter<SoccerCornerModel>(model) {
}

/*
 * Holds the live team-statistics list for BasketTeamStaticsVh, together with the match base info,
 * a fold callback and the expanded flag.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketBaseInfo
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketDetailLiveStatic

/**
 * 篮球直播数据 Presenter：只负责持有 `data` 与必要状态（折叠/展开等），UI 渲染全部交给 VH。
 */
@RenderedViewHolder(BasketTeamStaticsVh::class)
class TeamStaticsPresenter(
    val baseInfo: MatchBasketBaseInfo?,
    data: List<MatchBasketDetailLiveStatic>?,
    val foldClick:(Boolean)->Unit,
    ) : BaseSelfRefreshPresenter<List<MatchBasketDetailLiveStatic>>(data) {
    /**
     * The row starts expanded.
     */
    var expanded: Boolean = true

    /**
     * Only flips the flag; it neither calls foldClick nor refreshes the row itself.
     */
    fun toggleExpanded() {
        expanded = !expanded
    }
}

/*
 * Presents one cup-ranking row: a fixed index, title and subtitle, a null base model, and one
 * mutable selected rank.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.TeamRankModel

/**
 * 杯赛排名项 Presenter。
 * 持有当前排名数据，更新后自刷新。
 */
@RenderedViewHolder(CupRankValueItemVh::class)
class CupRankValuePresenter(
    val rankIndex: Int,
    val title: String?,
    val subtitle: String?,
) : BaseSelfRefreshPresenter<Any>(null) {
    var selectedRank: TeamRankModel? = null
        set(value) {
            field = value
            // Runs after the store so the refresh reads the new rank; assigning the same rank
            // again still refreshes.
            refreshSelf()
        }
}

/*
 * Wraps a `PlayerKingResp` with the match base info and tracks which tab index is selected.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketBaseInfo
import com.telrelio.modules.match.business.basket.detail.model.PlayerKingResp

@RenderedViewHolder(PlayerKingVh::class)
class PlayerKingPresenter(
    resp: PlayerKingResp?,
    val baseInfo: MatchBasketBaseInfo?,
) : BaseSelfRefreshPresenter<PlayerKingResp?>(resp) {

    /**
     * Starts at 0. Each assignment calls `refreshSelf`, and the value is not checked against the
     * response, so any integer is stored as is.
     */
    var selectedIndex: Int = 0
        set(value) {
            field = value
            refreshSelf()
        }
}

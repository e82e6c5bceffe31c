/*
 * Wraps a `PlayerDataResp` together with the match base info and a tab-selection callback for the
 * player data row. `onTabSelected` drives the expanded flag and the refresh, while the callback is
 * kept as `selectListener`.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketBaseInfo
import com.telrelio.modules.match.business.basket.detail.model.PlayerDataResp

@RenderedViewHolder(PlayerDataVh::class)
class PlayerDataPresenter(
    val baseInfo: MatchBasketBaseInfo?,
    resp: PlayerDataResp?,
    selectClick: (Int) -> Unit,
) : BaseSelfRefreshPresenter<PlayerDataResp?>(resp) {

    val selectListener: (Int) -> Unit = selectClick

    /** 展开状态：默认展开 */
    var expanded: Boolean = true

    /** 当前选中 Tab 索引 */
    var selectedIndex: Int = 0
        private set

    /** 点击 Tab 时调用：索引为 0 时展开，否则收起，并刷新 */
    fun onTabSelected(index: Int) {
        // For example, index 0 gives expanded true and index 2 gives false. Any non-zero index,
        // including a negative one, collapses the row.
        expanded = index == 0
        refreshSelf()
    }
}

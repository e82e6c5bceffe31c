/*
 * Presents head-to-head history, with the past-match list as the model and three display flags
 * that start not loaded, collapsed and visible; only updateState changes them, all at once, and
 * then refreshes.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.telrelio.modules.match.business.soccer.detail.model.NativeMatchModel

/**
 * 历史交锋 Presenter。
 * 维护展示状态，状态更新后自刷新。
 */
@RenderedViewHolder(MatchHistoryBattleVh::class)
class MatchHistoryBattlePresenter(
    val matchId: String?,
    val baseInfo: MatchBaseInfo?,
    mData: List<NativeMatchModel>?,
) : BaseSelfRefreshPresenter<List<NativeMatchModel>>(mData) {

    private var historyLoaded = false
    private var historyExpanded = false
    private var historyVisible = true

    val isHistoryLoaded: Boolean
        get() = historyLoaded

    val isHistoryExpanded: Boolean
        get() = historyExpanded

    val isHistoryVisible: Boolean
        get() = historyVisible

    /**
     * All three flags must be passed, so a caller that changes one flag keeps the others by
     * reading the is* getters; the refresh runs only after all three are stored.
     */
    fun updateState(loaded: Boolean, expanded: Boolean, visible: Boolean) {
        historyLoaded = loaded
        historyExpanded = expanded
        historyVisible = visible
        refreshSelf()
    }
}

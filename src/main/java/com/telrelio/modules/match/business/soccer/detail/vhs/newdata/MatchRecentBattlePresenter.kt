/*
 * Presents recent matches as separate home and away lists with a section title and a null model,
 * plus loaded, expanded and visible flags that only updateState changes, all together.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.telrelio.modules.match.business.soccer.detail.model.NativeMatchModel

/**
 * 最近对战 Presenter。
 * 维护展示状态，状态更新后自刷新。
 */
@RenderedViewHolder(MatchRecentBattleVh::class)
class MatchRecentBattlePresenter(
    val baseInfo: MatchBaseInfo?,
    val homeMatches: List<NativeMatchModel>?,
    val awayMatches: List<NativeMatchModel>?,
    val sectionTitle: String?,
) : BaseSelfRefreshPresenter<Any>(null) {

    private var loaded = false
    private var expanded = false
    private var visible = true

    val isLoaded: Boolean
        get() = loaded

    val isExpanded: Boolean
        get() = expanded

    val isVisible: Boolean
        get() = visible

    /**
     * The parameters shadow the fields, so the this. qualifiers are required; the refresh comes
     * after all three stores, so it never sees a partial update.
     */
    fun updateState(loaded: Boolean, expanded: Boolean, visible: Boolean) {
        this.loaded = loaded
        this.expanded = expanded
        this.visible = visible
        refreshSelf()
    }
}

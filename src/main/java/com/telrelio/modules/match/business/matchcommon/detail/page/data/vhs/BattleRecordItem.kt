package com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs

import app.listmvp.DualListAdapter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 交锋往绩头部：双方队名、切换“全部 / 主场”与当前列表的统计。
 * showFirst 为 true 时显示全部场次（dualList 的第一张列表与 firstCount）
 */
@RenderedViewHolder(MatchBattleTitleItemVh::class)
open class BattleRecordItem(private val listener: RecordListener?, val dualList: DualListAdapter?) {
    var showFirst: Boolean = true
    var isHome: Boolean = false
    var reversed: Boolean = false
    var homeName: String? = null
    var awayName: String? = null
    var firstCount: BattleCountItem? = null
    var secondCount: BattleCountItem? = null

    fun isSwapped(): Boolean = reversed

    // 未反转时 MatchBattleTitleItemVh 把 guestName 以主队色显示在左侧
    fun guestName(): String? = homeName

    fun hostName(): String? = awayName

    fun isHostTab(): Boolean = isHome

    fun hasSwitchedCount(): Boolean = showFirst

    fun switchedCountItem(): BattleCountItem? = firstCount

    fun countItem(): BattleCountItem? = secondCount

    fun recordListener(): RecordListener? = listener
}

package com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs

/**
 * 交锋往绩头部切换“全部 / 主场(客场)”：isHome 为 true 表示选中“全部”（第一张列表）
 */
interface RecordListener {
    fun onToggle(isHome: Boolean, data: BattleRecordItem)

    // MatchBattleTitleItemVh 的切换回调
    fun onRecordSelected(isHome: Boolean, data: BattleRecordItem) {
        onToggle(isHome, data)
    }
}

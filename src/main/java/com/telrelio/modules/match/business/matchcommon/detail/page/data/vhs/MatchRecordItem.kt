/*
 * Recent-record header for one team, built on BattleRecordItem. It wraps a MatchItemListener in a
 * RecordListener and keeps the team name in homeName.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs

import app.listmvp.DualListAdapter

/**
 * 一队近期战绩的头部，与交锋往绩同一头部（MatchBattleTitleItemVh）显示：
 * 队名、切换“全部 / 主场”（客队为“客场”）与统计
 */
class MatchRecordItem(listener: MatchItemListener, dualList: DualListAdapter?) :
    BattleRecordItem(object : RecordListener {
        override fun onToggle(isHome: Boolean, data: BattleRecordItem) {
            // If the item passed here is not a MatchRecordItem, the cast throws
            // ClassCastException.
            listener.onToggle(isHome, data as MatchRecordItem)
        }
    }, dualList) {

    var teamName: String?
        get() = homeName
        set(value) {
            homeName = value
        }
}

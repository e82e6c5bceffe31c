/*
 * Toggle callback for one team's recent-record header, which passes back that MatchRecordItem.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs

/**
 * 近期战绩头部切换“全部 / 主场(客场)”
 */
interface MatchItemListener {
    fun onToggle(isHome: Boolean, data: MatchRecordItem)
}

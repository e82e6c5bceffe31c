package com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs

import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 交锋往绩/近期战绩一行：日期、赛事、双方、比分、胜平负与盘路结果
 */
@RenderedViewHolder(MatchDataHistoryLineVh::class)
class HistoryRowItem(val reversed: Boolean) {
    var date: String? = null
    var tournament: String? = null
    var homeName: String? = null
    var awayName: String? = null
    var score: String? = null
    var result: CharSequence? = null
    var detail: CharSequence? = null

    // 当前显示列表的最后一行
    var highlight: Boolean = false
}

package com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs

/**
 * 交锋/近期战绩头部的统计：场数、进失球与胜/平/负场数
 */
open class BattleCountItem {
    var title: String? = null
    var detail: CharSequence? = null
    var winCount: Int = 0
    var drawCount: Int = 0
    var lossCount: Int = 0

    fun timesText(): String? = title

    fun extraText(): CharSequence? = detail

    // 比例条 MatchDataRatioLineView.setData(胜, 负, 平) 的三个参数
    fun leftValue(): Int = winCount

    fun centerValue(): Int = lossCount

    fun rightValue(): Int = drawCount
}

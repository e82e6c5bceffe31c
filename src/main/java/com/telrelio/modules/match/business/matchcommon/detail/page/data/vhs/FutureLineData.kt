package com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs

import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 未来赛事一行：日期、赛事、本场主客队与相隔天数
 */
@RenderedViewHolder(MatchFutureLineVh::class)
class FutureLineData {
    var date: String? = null
    var tournament: String? = null
    var homeName: CharSequence? = null
    var awayName: CharSequence? = null
    var daysLeft: String? = null

    // 分组最后一行，显示底部分割线
    var highlighted: Boolean = false

    // 一行总是按本场主客队排列，不做反转
    fun isSwapped(): Boolean = false

    fun showDivider(): Boolean = highlighted

    fun firstLine(): String? = date

    fun secondLine(): String? = tournament

    // 未反转时 MatchFutureLineVh 把 awayValue 放在左列（value1），左列为本场主队
    fun awayValue(): CharSequence? = homeName

    fun homeValue(): CharSequence? = awayName

    fun extraValue(): String? = daysLeft
}

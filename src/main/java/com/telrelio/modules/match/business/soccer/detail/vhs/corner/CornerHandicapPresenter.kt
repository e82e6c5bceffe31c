/*
 * Holds a nullable label, a click callback taking a line string and index, and the current line
 * and selected index, with no list data.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.corner

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchCornerTeamTitleVh::class)
class CornerHandicapPresenter(
    val label: String?,
    val panClick: (line: String, index: Int) -> Unit
) : BaseSelfRefreshPresenter<Any>(null) {
    var handicapLine: String = "9.5"
    var selectedIndex: Int = 0
}

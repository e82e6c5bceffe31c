/*
 * Wraps a list of SoccerCornerModel and a team name for TeamMatchCornerVh, plus a handicap line
 * and selected index that only updateSelection can change.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.corner

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.SoccerCornerModel

@RenderedViewHolder(TeamMatchCornerVh::class)
class TeamMatchCornerPresenter(
    list: List<SoccerCornerModel>?,
    val teamName: String?
) : BaseSelfRefreshPresenter<List<SoccerCornerModel>>(list) {
    var handicapLine: Float = 9.5f
        private set
    var selectedIndex: Int = 0
        private set

    /**
     * Assigns both values first and calls refreshSelf last, so the refresh sees the new line and
     * index together.
     */
    fun updateSelection(handicapLine: Float, selectedIndex: Int) {
        this.handicapLine = handicapLine
        this.selectedIndex = selectedIndex
        refreshSelf()
    }
}

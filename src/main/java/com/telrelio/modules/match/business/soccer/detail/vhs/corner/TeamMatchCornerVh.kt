/*
 * Fills a nested LinearLayout with one team's corner history, filtered by the selected tab. It
 * shows an empty view when no match remains. Otherwise it adds a big/small summary when one
 * applies, a header row, and one TeamCornerItemPresenter view per match, each given teamName and
 * handicapLine.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.corner

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.model.SoccerCornerModel
import com.telrelio.modules.match.business.soccer.detail.view.MatchCornerCalculateView
import com.telrelio.modules.match.business.soccer.detail.view.NewDataBattleEmptyView
import com.telrelio.modules.match.business.soccer.detail.view.TeamCornerItemPresenter
import com.telrelio.modules.match.business.soccer.detail.view.TeamCornerItemTitleView

class TeamMatchCornerVh(val context: Context, parent: ViewGroup) : BaseVh<TeamMatchCornerPresenter?>(
    context, parent, R.layout.simple_nest_linear_layout_view_vh_layout) {

    override fun onBind(data: TeamMatchCornerPresenter?, position: Int) {
        val itemData = data?.itemData
        // Index 0 keeps every match, index 1 keeps the matches whose homeTeamId equals teamName,
        // and any other index keeps those whose awayTeamId equals it.
        var filter = if (data != null && itemData != null) {
            itemData.filter {
                if (data.selectedIndex == 0) {
                    true
                } else if (data.selectedIndex == 1) {
                    it.homeTeamId == data.teamName
                } else {
                    it.awayTeamId == data.teamName
                }
            }
        } else {
            null
        }
        // Views are cleared first because the same holder is rebound; without this, rows would
        // pile up.
        containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)!!.removeAllViews()
        if (filter == null || filter.isEmpty()) {
            containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)!!.addView(NewDataBattleEmptyView(context))
            return
        }
        // Counts realResult "1" as a win and "2" as a loss, and other values count as neither, so
        // results 1, 1, 2, 3 give 2 and 1.
        var win = 0
        var lose = 0
        filter.forEach {
            if (it.realResult == "1") {// 大
                win++
            } else  if (it.realResult == "2") {// 小
                lose++
            }
        }
        if (win + lose > 0) {
            containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)!!.addView(MatchCornerCalculateView(context,win,lose))
        }
        containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)!!.addView(TeamCornerItemTitleView(context))
        for(i in filter.indices) {
            // data is non-null here because filter is non-null only when data is; i is the row's
            // index in the filtered list.
            val corner = TeamCornerItemPresenter(context,filter[i],data!!.teamName,data.handicapLine,i)
            containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)!!.addView(corner)
        }

    }
}

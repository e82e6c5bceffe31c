/*
 * Draws a group standings card: it sets the table name, shows two tabs over the same rank model
 * and fills a LinearLayout with one GroupRankTeamItemView per team. Each bind selects the first
 * tab and draws whole_rank at once. Selecting the second tab redraws the list with half_rank. The
 * tab listener captures the presenter from the bind that set it, and every bind replaces both the
 * listener and the tab data.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.model.TeamRankModel
import com.telrelio.modules.match.business.soccer.detail.view.GroupRankTeamItemView

class SoccerGroupHomeRankListVh(val context: Context, parent: ViewGroup) : BaseVh<SoccerGroupHomeRankListPresenter>(context, parent, R.layout.soccer_group_rank_list_vh_layout) {
    override fun onBind(data: SoccerGroupHomeRankListPresenter?, position: Int) {
        containerView!!.findViewById<TextView>(R.id.group_rank_list_name).text = data?.rankModel?.table_name

        containerView!!.findViewById<SegmentTabLayout>(R.id.groupRankTab).setTabData(arrayOf("全场", "半场"))
        containerView!!.findViewById<SegmentTabLayout>(R.id.groupRankTab).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Any position other than 0 shows half_rank. groupName is passed as homeId and
                // groupTitle as awayId.
                if (position == 0) {
                    renderTeamRank(containerView!!.findViewById(R.id.group_team_rank_layout), data?.rankModel?.whole_rank, data?.groupName, data?.groupTitle)
                } else {
                    renderTeamRank(containerView!!.findViewById(R.id.group_team_rank_layout), data?.rankModel?.half_rank, data?.groupName, data?.groupTitle)
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })
        // Every bind resets the selection to the first tab. The next line draws whole_rank so the
        // list matches the selected tab.
        containerView!!.findViewById<SegmentTabLayout>(R.id.groupRankTab).currentTab = 0
        renderTeamRank(containerView!!.findViewById(R.id.group_team_rank_layout), data?.rankModel?.whole_rank, data?.groupName, data?.groupTitle)
    }

    private fun renderTeamRank(layout: LinearLayout, data: List<TeamRankModel>?, homeId: String?, awayId: String?) {
        // Clearing first keeps a rebind or tab switch from stacking rows on top of the old list. A
        // null list leaves the layout empty.
        layout.removeAllViews()
        if (data != null) {
            for (item in data) {
                // A new row view is built for every team on every render, and homeId and awayId
                // reach each row unchanged.
                val rankItem = GroupRankTeamItemView(context)
                rankItem.setViewData(item, homeId, awayId)
                layout.addView(rankItem)
            }
        }
    }
}
